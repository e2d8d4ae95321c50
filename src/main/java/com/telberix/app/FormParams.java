/*
 * Builds a request body by appending "key=value&" pairs to a string, then encodes it as UTF-8
 * bytes.
 */
package com.telberix.app;

import org.apache.http.util.EncodingUtils;

public class FormParams {
	private String params = null;

	public FormParams(String defaults) {
		params = defaults;
	}

	public void add(String key, String value) {
		// Values are not escaped, and every pair ends in "&": with null defaults, add("a","1")
		// then add("b","2") gives "a=1&b=2&".
		String pair = key + "=" + value + "&";

		if (params != null) {
			params += pair;
		} else {
			params = pair;
		}
	}

	public byte[] toBytes() {
		byte[] data = null;
		// Returns null when the defaults were null and nothing was added.
		if (params != null) {
			data = EncodingUtils.getBytes(params, "utf-8");
		}
		return data;
	}

}
