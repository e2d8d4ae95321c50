/*
 * Fixed values shared across the app: the server base URL, the folder under external storage, the
 * suffix for saved images, and the footer texts.
 */
package com.telberix.app;

public class Constants {
	public static final String SERVER_URL = "http://localhost:8080/";
	public static final String ROOT_DIR = "telberix/";
	public static final String IMAGE_SUFFIX = ".dat";
	public static final String LOADING_TEXT = "Loading...";
	public static final String MORE_TEXT = "More";
	public static final String FAILED_TEXT = "Load failed, tap to retry";
}
