/*
 * One download from a url to a file, with a type code and a tag that callbacks use to find their
 * target.
 */
package com.telberix.app.download;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadTask {
	private String url;
	private File file;
	private int type;
	private Object tag;

	public DownloadTask(String url, String path, int type) {
		this.url = url;
		this.file = new File(path);
		this.type = type;
	}

	public File getFile() {
		return file;
	}

	public int getType() {
		return type;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/** The file appears once whole, so that no half of it counts as saved. */
	public boolean download() {
		// Data goes to name.part first; REPLACE_EXISTING overwrites a part left by an earlier run.
		File part = new File(file.getPath() + ".part");
		try (InputStream in = new URL(url).openStream()) {
			// The id folder may not exist yet, so it is made before writing.
			file.getParentFile().mkdirs();
			Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return part.renameTo(file);
		} catch (Exception e) {
			return false;
		}
	}
}
