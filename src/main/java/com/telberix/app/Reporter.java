/*
 * Posts a report of the device id, the data text and a type to the report path in the background.
 */
package com.telberix.app;

import android.content.Context;

public class Reporter {
	Context context;

	public Reporter(Context context) {
		this.context = context;
	}

	public void report(String data, int type) {
		DataSource.post("report", new FormParams("d=" + AppUtils.getDeviceId(context) + "&r=" + data + "&t=" + type + "&"));
	}
}
