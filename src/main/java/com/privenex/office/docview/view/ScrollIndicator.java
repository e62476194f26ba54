/*
 * Computes and paints two scroll bars on a surface from the scroll position and the full content
 * size. updateBars places each bar inside a 4-pixel margin, 10 pixels thick, with a length
 * proportional to the share of content that fits on screen. A bar that is not needed becomes a
 * zero-size rectangle at -1. The static visible flag is set by OverlayController and cleared by
 * FadeRunnable; draw does not read it.
 */
package com.privenex.office.docview.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EvInterface;

public final class ScrollIndicator
{
	/**
	 * Whether the ScrollIndicator is visible.
	 */
	public static boolean visible = false;
	private SurfaceView surface;
	private RectF horizontalBar;
	private RectF verticalBar;

	/**
	 * Creates a new ScrollIndicator instance.
	 * 
	 * @param surface The parent surface view.
	 */
	public ScrollIndicator(SurfaceView surface)
	{
		this.surface = surface;
		horizontalBar = new RectF();
		verticalBar = new RectF();
	}

	/**
	 * pos_x and pos_y are scroll offsets and w and h the content size, compared directly against
	 * the surface size.
	 */
	public final void updateBars(float pos_x, float pos_y, float w, float h)
	{
		int width = 10;
		int margin = 4;

		RectF _rFull = new RectF(0, 0, surface.getWidth(), surface.getHeight());
		
		CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
		// A horizontal bar appears only when content is wider than the surface and the engine
		// reports nReflowState 0.
		if (w > _rFull.width() && config.nReflowState == 0)
		{
			float _x, _y, _w, _h;
			
			// The right edge also loses the bar width, leaving the corner to the vertical bar.
			RectF _rInner = new RectF(_rFull.left + margin, _rFull.top + margin, _rFull.right - margin - width, _rFull.bottom - margin);
			
			// For a surface 1000 wide the inner width is 982; with w = 2000 and pos_x = 500 the
			// bar starts at 4 + 982*500/2000 = 249.5 and is 982*1000/2000 = 491 long.
			_x = _rInner.left + _rInner.width()*pos_x/w;
			_y = _rInner.bottom - width;
			_w = _rInner.width()*_rFull.width()/w;
			_h = width;
			// Minimum length of 30; w = 50000 would otherwise give about 19.6.
			if (_w < 30)
				_w = 30;
			
	        // Keeps the bar's first 30 pixels inside the inner right edge.
	        if (_x + 30 > _rInner.right)
	            _x = _rInner.right - 30;
			
			horizontalBar.set(_x, _y, _x + _w, _y + _h);
		}
		else
		{
			horizontalBar.set(-1,-1,-1,-1);
		}

		if (h > _rFull.height())
		{
			float _x, _y, _w, _h;
			
			// Mirror of the horizontal case: the bottom edge loses the bar width, and the bar sits
			// 10 pixels in from the inner right.
			RectF _rInner=new RectF(_rFull.left + margin, _rFull.top + margin, _rFull.right - margin, _rFull.bottom - margin - width);			
			_x = _rInner.right - width;
			_y = _rInner.top + _rInner.height()*pos_y/h;
			_w = width;
			_h = _rInner.height()*_rFull.height()/h;
			if (_h < 30)
				_h = 30;
			
			if (_y + 30 > _rInner.bottom)
				_y = _rInner.bottom - 30;

			verticalBar.set(_x, _y, _x + _w, _y + _h);
		}
		else
		{
			verticalBar.set(-1,-1,-1,-1);
		}
	}

	public final void draw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setColor(0xff444444);
		canvas.drawRoundRect(horizontalBar, 5, 5, paint);
		canvas.drawRoundRect(verticalBar, 5, 5, paint);
	}
}
