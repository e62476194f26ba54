/*
 * Callback for objects holding a preview bitmap that can be released by file path.
 */
package com.privenex.filemanager;

public interface PreviewBitmapDrawable {

	public void release();
	
	public boolean matchesPath(String path);

}
