/*
 * Downloads one app's icon on the calling thread into the app's folder as the icon file name plus
 * IMAGE_SUFFIX, tagged with the app id so IconLoadHandler can check the row.
 */
package com.telberix.app;

import android.os.Handler;

import com.telberix.app.download.DownloadTask;

class IconLoadTask implements Runnable {
	final AppListAdapter owner;
	final AppInfo app;
	final Handler handler;

	IconLoadTask(AppListAdapter adapter, AppInfo app, Handler handler) {
		owner = adapter;
		this.app = app;
		this.handler = handler;
	}

	public void run() {
		DownloadCallback callback = new DownloadCallback(owner.context, null, handler);
		callback.task = new DownloadTask(app.iconUrl, AppUtils.buildDownloadUrl(owner.context,
				AppUtils.getFileName(app.iconUrl) + Constants.IMAGE_SUFFIX, app.id, app.type), 1);
		callback.task.setTag(app.id);
		callback.run();
	}
}
