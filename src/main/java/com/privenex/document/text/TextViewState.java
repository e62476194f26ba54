/*
 * Queries and updates for the open text document's state: file, temp path, name and encoding,
 * editability, page position and count, save and modification flags, cancellation, margins,
 * bookmarks and orientation.
 */
package com.privenex.document.text;

import com.privenex.common.event.KeyListenerFactory;

import java.util.ArrayList;

public interface TextViewState {

	public String getFilePath();
	public String getTempPath();
	public boolean isEditable();
	public String getFileName();
	public String getEncoding();
	public void setPageIndex(int nCurrentPage);
	public KeyListenerFactory getBTKeyEventListener();
	public void setSaved(boolean bSaved);
	public void clearCache();
	public int getPageCount();
	public int getCurrentPage();
	public boolean isCancelled();
	public boolean isModified();
	public int[] getMargins();
	public ArrayList getBookmarks();
	public boolean isLandscape();

}
