/*
 * Runs one download on a worker thread; task must be set before run. It signals an app update,
 * downloads, removes the task from the shared list, then on success signals the finish and sends
 * the file path to the handler.
 */
package com.telberix.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telberix.app.download.DownloadManager;
import com.telberix.app.download.DownloadTask;

class DownloadCallback implements Runnable {
	final AppInfo app;
	final Handler handler;
	DownloadTask task;

	DownloadCallback(Context context, AppInfo app, Handler handler) {
		this.app = app;
		this.handler = handler;
	}

	public void run() {
		if (app != null) {
			DownloadRegistry.update(app);
		}
		boolean done = task.download();
		DownloadManager.getInstance().getTasks().remove(task);
		if (done && app != null) {
			DownloadRegistry.finish(app);
		}
		if (done && handler != null) {
			Message message = handler.obtainMessage();
			// The tag must be an Integer here; the banner and icon paths set the banner index and
			// the app id.
			message.getData().putInt("tag", (Integer) task.getTag());
			message.getData().putString("filePath", task.getFile().getPath());
			handler.sendMessage(message);
		}
	}
}
