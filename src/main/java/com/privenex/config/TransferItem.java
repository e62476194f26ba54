/*
 * A mutable record of one file transfer: its path, progress, state, URIs and title.
 */
package com.privenex.config;

import android.net.Uri;

import com.privenex.porting.SecureFileTree;

public final class TransferItem
{
	public String path;
	public int progress;
	public int state = -1;
	public Uri uri;
	public Uri thumbUri;
	public Uri sourceUri;
	public String title;
	
	/**
	 * state starts at -1 and progress at 0. uri is a file URI built from path, and thumbUri and
	 * sourceUri stay null until they are set.
	 */
	public TransferItem(String path)
	{
		this.path = path;
		this.progress = 0;
		this.uri = Uri.fromFile(new SecureFileTree(path));
		this.thumbUri = null;
		this.sourceUri = null;
		this.title = "";
	}
}
