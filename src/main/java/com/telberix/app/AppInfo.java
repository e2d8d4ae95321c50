/*
 * Holds one app entry from a list reply plus its download status; parseJson fills the server
 * fields, while state and the three flags are set later by list and download code.
 */
package com.telberix.app;

import org.json.JSONObject;

public class AppInfo implements JsonEntity {
	public int id = -1, type, state;
	public String key, title, titleBadge, subtitle, subtitleBadge, summary, summaryBadge, iconUrl,
			packageName, apkUrl;
	public boolean queued, installed, downloaded;

	public void parseJson(JSONObject o) {
		// Missing keys give id -1, type 0 and null strings.
		id = o.optInt("a", -1);
		key = o.optString("b", null);
		type = o.optInt("c");
		title = o.optString("d", null);
		titleBadge = o.optString("e", null);
		subtitle = o.optString("f", null);
		subtitleBadge = o.optString("g", null);
		summary = o.optString("h", null);
		summaryBadge = o.optString("i", null);
		iconUrl = o.optString("j", null);
		packageName = o.optString("k", null);
		apkUrl = o.optString("l", null);
	}

	public String getTypeKey() {
		return "a";
	}
}
