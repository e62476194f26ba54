/*
 * Holder for one zoomed tile: bitmap, source and target rectangles, offset, anchor and tile
 * indices. Rectangles and anchor start at -1, the offset at (0,0), until assigned.
 */
package com.privenex.office.docview.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public final class ZoomTile implements Cloneable
{
	public Bitmap bitmap;
	final PhSurfaceView owner;
	public Rect sourceRect;
	public Point offset;
	public Rect targetRect;
	public Point anchor;
	public int tileX;
	public int tileY;

	public ZoomTile(PhSurfaceView owner)
	{
		this.owner = owner;
		sourceRect = new Rect(-1, -1, -1, -1);
		offset = new Point(0, 0);
		targetRect = new Rect(-1, -1, -1, -1);
		anchor = new Point(-1, -1);
		tileX = 0;
		tileY = 0;
	}

}
