/*
 * Holds a file's path, fixed at construction, and its title, category and thumbnail, which stay
 * null until set. markLoaded sets the loaded flag, and nothing here clears it. The public index
 * field can be written directly by any caller.
 */
package com.privenex.filemanager.item;

import android.graphics.Bitmap;

public final class FileItem {
	public int index;
	
	private String path;
	private String title;
	private DocumentType category;
	private Bitmap thumbnail;
	private boolean loaded;
	
	public FileItem(String path) {
		this.path = path;
	}

	public final String getTitle() {
		return title;
	}
	
	public final void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public final void setCategory(DocumentType category) {
		this.category = category;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}

	public final Bitmap getThumbnail() {
		return thumbnail;
	}

	public final DocumentType getCategory() {
		return category;
	}

	public final String getPath() {
		return path;
	}

	public final void markLoaded() {
		loaded = true;
	}
}
