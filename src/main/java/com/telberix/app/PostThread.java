/*
 * Sends one form body to a server path off the calling thread; a failure is only printed.
 */
package com.telberix.app;

class PostThread extends Thread {
	final String path;
	final FormParams params;

	PostThread(String path, FormParams params) {
		this.path = path;
		this.params = params;
	}

	public void run() {
		try {
			DataSource.request(path, params.toBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
