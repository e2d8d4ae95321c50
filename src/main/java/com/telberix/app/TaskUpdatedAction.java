/*
 * Redraws the list for a download update; the app passed in is not used.
 */
package com.telberix.app;

class TaskUpdatedAction implements Runnable {
	final AppListAdapter owner;

	TaskUpdatedAction(AppListAdapter adapter, AppInfo item) {
		owner = adapter;
	}

	public void run() {
		owner.notifyDataSetChanged();
	}
}
