/*
 * Handles a finished cover download on its looper: it finds the view carrying the message's tag in
 * the adapter's list and, if that is a row, shows the saved image as its cover.
 */
package com.telberix.app;

import android.os.Handler;
import android.os.Message;

import com.telberix.app.image.ImageUtils;

class CoverLoadHandler extends Handler {
	final AppListAdapter owner;

	CoverLoadHandler(AppListAdapter adapter) {
		owner = adapter;
	}

	public void handleMessage(Message message) {
		Object view = owner.listView.findViewWithTag(message.getData().getInt("tag"));
		if (view instanceof AppItemView) {
			((AppItemView) view).setCover(ImageUtils.loadDrawable(owner.context, message.getData().getString("filePath")));
		}
	}
}
