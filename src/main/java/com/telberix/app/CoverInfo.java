/*
 * One banner's id and image url, parsed from keys a and b; Serializable so banner arrays can be
 * cached on disk.
 */
package com.telberix.app;

import org.json.JSONObject;

public class CoverInfo implements JsonEntity, java.io.Serializable {
	public int id = -1;
	public String url;

	public void parseJson(JSONObject o) {
		id = o.optInt("a", -1);
		url = o.optString("b", null);
	}

	public String getTypeKey() {
		return "b";
	}
}
