/*
 * Starts downloads in the background: enqueue records the task in the shared list, gives it to the
 * callback and runs that on a new thread; downloadApp saves an app's APK as packageName.apk in the
 * app's id folder.
 */
package com.telberix.app;

import android.content.Context;

import com.telberix.app.download.DownloadManager;
import com.telberix.app.download.DownloadTask;

public class DownloadHelper {
	public static void enqueue(Context context, DownloadTask task, DownloadCallback callback) {
		DownloadManager.init(context);
		DownloadManager.getInstance().getTasks().add(task);
		callback.task = task;
		new Thread(callback).start();
	}

	public static void downloadApp(Context context, AppInfo app) {
		String path = AppUtils.buildDownloadUrl(context, AppUtils.getApkFileName(app), app.id, app.type);
		enqueue(context, new DownloadTask(app.apkUrl, path, 2), new DownloadCallback(context, app, null));
	}
}
