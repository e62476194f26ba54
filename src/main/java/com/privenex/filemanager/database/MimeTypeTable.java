/*
 * Maps lower-case file extensions to integer format codes, which addFile stores in the media
 * store's format column. The single instance is built and filled on the first getInstance call,
 * and getFormat only reads the map afterwards.
 */
package com.privenex.filemanager.database;

import java.util.HashMap;

public class MimeTypeTable {
	/**
	 * Raw map from extension string to boxed Integer; keys are case-sensitive, so callers
	 * lowercase first.
	 */
	private HashMap formats;
	private static MimeTypeTable instance;

	private void register(String ext, int type) {
		formats.put(ext, Integer.valueOf(type));
	}

	private MimeTypeTable() {
		formats = new HashMap();
	}

	/**
	 * The synchronized method and the inner block lock the same class object, so registration
	 * finishes before any caller receives the instance.
	 */
	public static synchronized MimeTypeTable getInstance() {
		if (instance == null) {
			synchronized (MimeTypeTable.class) {
				if (instance == null) {
					instance = new MimeTypeTable();

					instance.register("mpeg", 12299);
					instance.register("mpg", 12299);
					instance.register("3gp", 47492);
					instance.register("mp4", 47490);
					instance.register("m4a", 47490);
					instance.register("aac", 47363);
					instance.register("flac", 47366);
					instance.register("mp3", 12297);
					instance.register("ogg", 47362);
					instance.register("wav", 12296);
					instance.register("jpg", 14337);
					instance.register("jpeg", 14337);
					instance.register("gif", 14343);
					instance.register("png", 14347);
					instance.register("bmp", 14340);
					instance.register("doc", 47747);
					instance.register("docx", 47747);
					instance.register("xls", 47749);
					instance.register("xlsx", 47749);
					instance.register("ppt", 47750);
					instance.register("pptx", 47750);
					instance.register("asf", 12300);
					instance.register("avi", 12298);
					instance.register("htm", 12293);
					instance.register("html", 12293);
					instance.register("mp3", 12297);
					instance.register("txt", 12292);
					instance.register("wma", 47361);
					instance.register("wmv", 47489);
					instance.register("xml", 47746);
				}
			}
		}

		return instance;
	}

	/**
	 * Returns 12288 for a null, empty or unregistered extension; for example "png" gives 14347 but
	 * "PNG" gives 12288.
	 */
	public final int getFormat(String ext) {
		if (ext == null || ext.length() <= 0 || !formats.containsKey(ext)) {
			return 12288;
		} else {
			return ((Integer) formats.get(ext)).intValue();
		}
	}
}
