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
