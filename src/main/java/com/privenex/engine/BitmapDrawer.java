/*
 * Declares a bitmap source contract: getBitmap returns a Bitmap for a requested width, height and
 * overview flag, and onDrawBitmap receives raw int pixels together with two data values and their
 * size.
 */
package com.privenex.engine;

import android.graphics.Bitmap;

public interface BitmapDrawer {

	//////////////////////////////////////////////////////////////////////
	// 2. BitmapDrawer Interfaces
	//////////////////////////////////////////////////////////////////////
	Bitmap getBitmap(		int 		iBitmapWidth,
											int 		iBitmapHeight,
					boolean isOverView);
	void 	onDrawBitmap(		int 		data1,
							int 		data2,
							int 		iBitmapWidth,
							int 		iBitmapHeight,
							int[]		pixelData );	
}
