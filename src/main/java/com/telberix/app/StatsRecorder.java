/*
 * Posts one stat of device, item id and action in the background.
 */
package com.telberix.app;

public class StatsRecorder {
	public static void record(String deviceId, int id, int action) {
		DataSource.post("stat", new FormParams("d=" + deviceId + "&i=" + id + "&a=" + action + "&"));
	}
}
