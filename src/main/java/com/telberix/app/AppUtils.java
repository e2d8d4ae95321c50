/*
 * Static helpers for saved download paths, launching and installing apps, sending device events,
 * and caching banners. Saved files sit under external storage as root dir, then item id, then file
 * name; banners are cached as one serialized array in the app's cache dir.
 */
package com.telberix.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AppUtils {
	public static String getTypeDir(int type) {
		return Constants.ROOT_DIR;
	}

	/**
	 * Keeps the text after the last slash, so a url ending in /files/icon.png gives icon.png; with
	 * no slash, lastIndexOf gives -1 and the whole string is kept.
	 */
	public static String getFileName(String url) {
		return url == null ? null : url.substring(url.lastIndexOf("/") + 1);
	}

	public static File getSaveFile(Context context, String name, int id, int type) {
		return new File(Environment.getExternalStorageDirectory(), getTypeDir(type) + id + "/" + name);
	}

	public static String buildDownloadUrl(Context context, String name, int id, int type) {
		return getSaveFile(context, name, id, type).getPath();
	}

	public static String getApkFileName(AppInfo app) {
		return app.packageName + ".apk";
	}

	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// getLaunchIntentForPackage gives null for a package that is missing or has no launch
		// activity, and then nothing is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static void installApk(Context context, String path, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void recordAction(String deviceId, int id, int action, boolean flag, int type) {
		DataSource.post("action", new FormParams("d=" + deviceId + "&i=" + id + "&a=" + action + "&f=" + flag
				+ "&t=" + type + "&"));
	}

	/**
	 * Any failure, such as no cache file yet or unreadable contents, gives null.
	 */
	public static CoverInfo[] loadCachedBanners(Context context) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getCacheDir(), "banners")))) {
			return (CoverInfo[]) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A null array is not written, so the cache file keeps its earlier contents.
	 */
	public static void saveCachedBanners(Context context, CoverInfo[] banners) {
		if (banners == null) {
			return;
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getCacheDir(), "banners")))) {
			out.writeObject(banners);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
