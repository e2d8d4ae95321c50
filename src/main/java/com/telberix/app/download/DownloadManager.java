/*
 * Process-wide list of queued download tasks; getInstance is null until init runs. The
 * copy-on-write list lets download threads remove tasks while others add or scan.
 */
package com.telberix.app.download;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
	private static DownloadManager instance = null;

	private List tasks = new CopyOnWriteArrayList();

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new DownloadManager();
		}
	}

	public static DownloadManager getInstance() {
		return instance;
	}

	public List getTasks() {
		return tasks;
	}
}
