/*
 * After scanInstalled sets the flags, each app takes the state of its strongest flag, installed 4,
 * downloaded 2, queued 1, else its old state, and the list redraws.
 */
package com.telberix.app;

import java.util.Iterator;

class InstalledScanTask implements Runnable {
	final AppListAdapter owner;

	InstalledScanTask(AppListAdapter adapter) {
		owner = adapter;
	}

	public void run() {
		owner.scanInstalled(owner.items);
		for (Iterator itr = owner.items.iterator(); itr.hasNext();) {
			AppInfo app = (AppInfo) itr.next();
			app.state = app.installed ? 4 : app.downloaded ? 2 : app.queued ? 1 : app.state;
		}
		owner.notifyDataSetChanged();
	}
}
