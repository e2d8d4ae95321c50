/*
 * Marks every row with the finished app's id as downloaded with state 2 and redraws; matching by
 * id reaches this list's own AppInfo objects.
 */
package com.telberix.app;

import java.util.Iterator;

class TaskFinishedAction implements Runnable {
	final AppListAdapter owner;
	final AppInfo item;

	TaskFinishedAction(AppListAdapter adapter, AppInfo item) {
		owner = adapter;
		this.item = item;
	}

	public void run() {
		for (Iterator itr = owner.items.iterator(); itr.hasNext();) {
			AppInfo app = (AppInfo) itr.next();
			if (app.id == item.id) {
				app.downloaded = true;
				app.state = 2;
			}
		}
		owner.notifyDataSetChanged();
	}
}
