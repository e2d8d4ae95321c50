/*
 * Gets download start, update and finish for an app; getMode gives the listener's list mode.
 */
package com.telberix.app;

public interface TaskStateListener {
	void onTaskStart(AppInfo item);

	void onTaskUpdate(AppInfo item);

	void onTaskFinish(AppInfo item);

	int getMode();
}
