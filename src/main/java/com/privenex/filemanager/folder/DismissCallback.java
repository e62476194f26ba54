/*
 * Callback with a single no-argument dismiss method for implementers to handle.
 */
package com.privenex.filemanager.folder;

public interface DismissCallback{
	void dismiss();
}
