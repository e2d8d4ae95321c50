/*
 * Shows a finished icon only if the row's itemId still equals the app id in the message tag, so a
 * row rebound to another app keeps its icon.
 */
package com.telberix.app;

import android.os.Handler;
import android.os.Message;

import com.telberix.app.image.ImageUtils;

class IconLoadHandler extends Handler {
	final AppListAdapter owner;
	final AppItemView view;

	IconLoadHandler(AppListAdapter adapter, AppItemView view) {
		owner = adapter;
		this.view = view;
	}

	public void handleMessage(Message message) {
		if (view.itemId == message.getData().getInt("tag")) {
			view.setIcon(ImageUtils.loadDrawable(owner.context, message.getData().getString("filePath")));
		}
	}
}
