package com.privenex.common;

import android.net.Uri;

import com.privenex.porting.SecureFileTree;

public final class FileItem {
	public String path;
	public int mode;
	public Uri uri;
	public Uri previewUri;
	public Uri thumbnailUri;
	public int index = -1;
	public String label;
	/** Set for an item found in the media store: its row id, store (1 image, 2 audio, 3 video), type and URIs. */
	public int id;
	public int mediaType;
	public String mimeType;
	public Uri contentUri;
	public Uri itemUri;
	
	public FileItem(String path)
	{
		this.path = path;
		this.mode = 0;
		// uri is built from path only here, so later changes to path leave it stale.
		this.uri = Uri.fromFile(new SecureFileTree(path));
		this.previewUri = null;
		this.thumbnailUri = null;
		this.label = "";
	}
}
