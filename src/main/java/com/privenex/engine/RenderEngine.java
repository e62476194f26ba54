/*
 * Extends BitmapDrawer with a render mode setter, drawing of a page region into a target rectangle
 * with or without flags, region bitmaps of a given size, touch hit testing against a region and
 * clip, and tile bitmaps by index with view reset and refresh.
 */
package com.privenex.engine;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public interface RenderEngine extends BitmapDrawer {
	void 	setRenderMode( int mode );
	
	//////////////////////////////////////////////////////////////////////
	// 1. RegionDrawer Interfaces
	//////////////////////////////////////////////////////////////////////
	void 	drawRegion( int page, Rect rRegion, Rect rTargetRegion);
	void 	drawRegionWithFlags(int page, Rect rRegion, Rect rTargetRegion, int dwFlags);
	Bitmap 	getRegionBitmap(int page, int iWidth, int iHeight); 
	boolean hitTestRegion(int page, Point ptTouch, Point szThreshold, Rect rRegion, Rect rClip);

	//////////////////////////////////////////////////////////////////////
	// 3. TileDrawer Interfaces
	//////////////////////////////////////////////////////////////////////
	void 	resetView();
	Bitmap 	getTileBitmap(int iTileIndex, int page, int dwFlags);
	void 	refreshView();
}
