/*
 * Parsed reply types fill themselves from one JSON object and name their key in the reply.
 */
package com.telberix.app;

import org.json.JSONObject;

public interface JsonEntity {
	void parseJson(JSONObject object);

	String getTypeKey();
}
