/*
 * Declares read access to eight color swatch bitmaps: portrait and landscape "none" and "line
 * none" images, plus pressed and outline images for options and panels.
 */
package com.privenex.base;

import android.graphics.Bitmap;

public interface ColorBitmapProvider
{
	public Bitmap getColorBitmapLineNone_land();
	public Bitmap getColorBitmapLineNone_port();
	public Bitmap getColorBitmapNone_port();
	public Bitmap getColorBitmapNone_land();
	public Bitmap getColorBitmapOutlineOption();
	public Bitmap getColorBitmapOutlinePanel();
	public Bitmap getColorBitmapPressedOption();
	public Bitmap getColorBitmapPressedPanel();
}
