package com.privenex.engine;

import android.graphics.Bitmap;

/**
 * Extends DocumentPageSource, so writers also provide openDocument, page bitmaps and page text
 * alongside openFile.
 */
public interface DocumentWriter extends DocumentPageSource {
	/**
	 * Open a file with the given view size and display settings
	 * @param fileFullPath path
	 */
	void openFile(String fileFullPath, int width, int height,
			  int visibleWidth, int visibleHeight, int displayDpiX, int displayDpiY, int iEngineOption);
	
	/**
	 * Save current document with given filename
	 * @param filePath
	 */
	void saveAs(String filePath);

	/**
	 * Abort save
	 * 
	 */
	void abortSave();

	/**
	 * Set orientation of the current document.
	 * 
	 * @param iorientation new orientation
	 */
	void setOrientation(int iorientation);

	/**
	 * Set page size of the current document.
	 * @param pageSizeType
	 */
	void setPageSize(int pageSizeType);

	/**
	 * Unlike getPageBitmap, sizes the result by dpi instead of a maximum size.
	 */
	Bitmap getPageThumbnail( int page, int dpi );
}
