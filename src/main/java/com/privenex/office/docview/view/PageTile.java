/*
 * Holder for one tile's bitmap, bounds and tile indices; bounds start at -1 on every side, clip
 * and dirty rectangles at null.
 */
package com.privenex.office.docview.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class PageTile implements Cloneable
{
	public Bitmap bitmap;
	final PhSurfaceView owner;
	public Rect bounds;
	public int tileX;
	public int tileY;
	Rect clipRect;
	Rect dirtyRect;

	public PageTile(PhSurfaceView view)
	{
		owner = view;
		bounds = new Rect(-1, -1, -1, -1);
		tileX = 0;
		tileY = 0;
		clipRect = null;
		dirtyRect = null;
	}

}
