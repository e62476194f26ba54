/*
 * Pairs a page bitmap with a ready flag; both start unset, and the setters are independent, so a
 * holder can be marked ready with no bitmap.
 */
package com.privenex.document.pdf;

import android.graphics.Bitmap;

public final class PageBitmapHolder
{
	private boolean ready;
	private Bitmap bitmap;

	public PageBitmapHolder()
	{
	    ready = false;
	    bitmap = null;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap p_Bitmap)
	{
		bitmap = p_Bitmap;
	}

	public void setReady(boolean b) {
		ready = b;
	}

	public boolean isReady() {
		return ready;
	}
}
