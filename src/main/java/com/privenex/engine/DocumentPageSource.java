package com.privenex.engine;

import android.graphics.Bitmap;

/**
 * DocumentPageSource provides abstract methods to access Document Page Information.
 */
public interface DocumentPageSource {

	  /**
	   * Every page method here addresses pages by int index.
	   */
	  void openDocument(String path);
	  
	  Bitmap getPageBitmap(int page, int maxSize);
	  
	  String getPageText(int page);

	  void closePage(int page);
  }
