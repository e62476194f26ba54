/*
 * Plain holder for watermark settings. getWatermark refills one shared instance, and setWatermark
 * copies every field to the engine whatever the type.
 */
package com.privenex.engine.api.g;

import android.graphics.Bitmap;

public final class Watermark {

	final PageStyleManager owner;
	public WatermarkType type;
	public String imagePath;
	public Bitmap bitmap;
	public int scale;
	public int textSize;
	public int color;
	public String font;
	public String text;
	public boolean washout;
	public boolean semitransparent;
	public boolean horizontalLayout;
	
	public Watermark(PageStyleManager owner) {
		this.owner = owner;
	}
}
