/*
 * Mutable record for one file entry with its path, kind and directory flag. The selected, cached
 * and pending flags start false and index starts at zero until callers set them.
 */
package com.privenex.filemanager.formtype;

import com.privenex.filemanager.FmFileItem;

public final class SelectableFileItem {

	public FmFileItem file;
	public String path;
	public boolean directory;
	public int kind;
	public int index;
	public boolean selected;
	public boolean cached;
	public boolean pending;

	public SelectableFileItem(FmFileItem file, String path, int kind, boolean directory) {
		this.file = file;
		this.path = path;
		this.directory = directory;
		this.kind = kind;
	}

}
