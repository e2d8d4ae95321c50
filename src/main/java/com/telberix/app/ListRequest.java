/*
 * Fetches one page of a list on its own thread and hands apps, page counts and page number to the
 * listener, which must be set before start. On any failure apps is null and count may be empty or
 * partly filled.
 */
package com.telberix.app;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListRequest extends Thread {
	public interface Listener {
		void onListLoaded(AppInfo[] apps, CountInfo count, int page);
	}

	private String query;
	private int page;
	private Listener listener;

	public ListRequest(Context context, int requestType, int page, boolean flag) {
		this.query = "list?t=" + requestType + "&p=" + page + "&f=" + flag;
		this.page = page;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void run() {
		AppInfo[] apps = null;
		CountInfo count = new CountInfo();
		try {
			JSONObject answer = DataSource.get(query);
			JSONArray array = answer.getJSONArray(new AppInfo().getTypeKey());
			count.parseJson(answer.optJSONObject(count.getTypeKey()));
			apps = new AppInfo[array.length()];
			for (int i = 0; i < apps.length; i++) {
				apps[i] = new AppInfo();
				apps[i].parseJson(array.getJSONObject(i));
			}
		} catch (Exception e) {
			apps = null;
		}
		listener.onListLoaded(apps, count, page);
	}
}
