/*
 * HTTP access to the store server: get parses a reply as JSON, post sends a form body on a new
 * thread, and loadBanners turns the banners reply into CoverInfo objects.
 */
package com.telberix.app;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class DataSource {
	private static DataSource instance = null;

	public static DataSource getInstance(Context context) {
		if (instance == null) {
			instance = new DataSource();
		}
		return instance;
	}

	public CoverInfo[] loadBanners() {
		try {
			// Any network or parse failure gives null instead of a partial array.
			JSONArray array = get("banners").getJSONArray(new CoverInfo().getTypeKey());
			CoverInfo[] banners = new CoverInfo[array.length()];
			for (int i = 0; i < banners.length; i++) {
				banners[i] = new CoverInfo();
				banners[i].parseJson(array.getJSONObject(i));
			}
			return banners;
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject get(String path) throws Exception {
		return new JSONObject(request(path, null));
	}

	public static void post(String path, FormParams params) {
		new PostThread(path, params).start();
	}

	/**
	 * A non-null body enables output, which turns the request into a POST; the \A delimiter
	 * matches only at input start, so next returns the whole reply as one UTF-8 string, and an
	 * empty reply throws.
	 */
	static String request(String path, byte[] body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(Constants.SERVER_URL + path).openConnection();
		if (body != null) {
			conn.setDoOutput(true);
			conn.getOutputStream().write(body);
		}
		try (Scanner in = new Scanner(conn.getInputStream(), "utf-8")) {
			return in.useDelimiter("\\A").next();
		}
	}
}
