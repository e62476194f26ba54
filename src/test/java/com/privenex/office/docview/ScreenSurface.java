package com.privenex.office.docview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The display a SurfaceView draws on, which the test machine lacks: the surface is a bitmap
 * (the screen) that lockCanvas hands out, and the test plays the window, creating and sizing
 * the surface through the view's own callbacks.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView
{
	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

	/** What the surface shows; null until the window sized it. */
	public Bitmap screen()
	{
		return holder.screen;
	}

	/** The window creates the surface and gives it its size, as Android does after layout. */
	public void show(int width, int height)
	{
		holder.screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0]))
			callback.surfaceCreated(holder);
		for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0]))
			callback.surfaceChanged(holder, 4, width, height);
	}

	static final class Holder extends ShadowSurfaceView.FakeSurfaceHolder
	{
		Bitmap screen;

		@Override
		public Canvas lockCanvas()
		{
			return screen == null ? null : new Canvas(screen);
		}

		@Override
		public Canvas lockCanvas(Rect dirty)
		{
			Canvas canvas = lockCanvas();
			if (canvas != null)
				canvas.clipRect(dirty);
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas)
		{
		}
	}
}
