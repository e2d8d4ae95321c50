/*
 * Fans app download events out to every registered TaskStateListener on the caller's thread, which
 * is a download thread when called from DownloadCallback. The copy-on-write list lets registration
 * go on while an event is being sent.
 */
package com.telberix.app;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadRegistry {
	private static List listeners = new CopyOnWriteArrayList();

	public static void register(TaskStateListener listener) {
		listeners.add(listener);
	}

	public static void add(AppInfo app) {
		for (Iterator itr = listeners.iterator(); itr.hasNext();) {
			((TaskStateListener) itr.next()).onTaskStart(app);
		}
	}

	public static void update(AppInfo app) {
		for (Iterator itr = listeners.iterator(); itr.hasNext();) {
			((TaskStateListener) itr.next()).onTaskUpdate(app);
		}
	}

	public static void finish(AppInfo app) {
		for (Iterator itr = listeners.iterator(); itr.hasNext();) {
			((TaskStateListener) itr.next()).onTaskFinish(app);
		}
	}
}
