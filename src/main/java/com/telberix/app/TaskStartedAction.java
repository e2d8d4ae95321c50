/*
 * Marks rows with the started app's id as queued with state 1 and redraws; it matches by id
 * because each loaded list has its own AppInfo objects.
 */
package com.telberix.app;

import java.util.Iterator;

class TaskStartedAction implements Runnable {
	final AppListAdapter owner;
	final AppInfo item;

	TaskStartedAction(AppListAdapter adapter, AppInfo item) {
		owner = adapter;
		this.item = item;
	}

	/** A download that has already finished keeps its row's state. */
	public void run() {
		for (Iterator itr = owner.items.iterator(); itr.hasNext();) {
			AppInfo app = (AppInfo) itr.next();
			if (app.id == item.id && !app.downloaded) {
				app.queued = true;
				app.state = 1;
			}
		}
		owner.notifyDataSetChanged();
	}
}
