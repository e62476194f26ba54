/*
 * Surface view that shows one cached RGB_565 bitmap. Callers get the bitmap to fill from
 * obtainBitmap and then call drawFrame to copy it onto the surface under a lock on the holder.
 * Size changes are passed to ScreenChangeTask after a delay.
 */
package com.privenex.document.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.base.DebugLog;

public class PdfPresentationSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
	private SurfaceHolder holder = null;
	private boolean surfaceReady = false;
	private Bitmap bitmap;

	public PdfPresentationSurfaceView(Context context)
	{
		this(context, null);
	}

	public PdfPresentationSurfaceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PdfPresentationSurfaceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		holder = getHolder();
		holder.addCallback(this);
	}

	/**
	 * Reuses the one bitmap while the size matches; on a size change the old one is recycled
	 * first, so a bitmap returned earlier must not be drawn afterwards. Returns null when
	 * allocation runs out of memory.
	 */
	public final Bitmap obtainBitmap(int w, int h)
	{
		if (bitmap == null ||
			bitmap.getWidth() != w ||
			bitmap.getHeight() != h)
		{
			if (bitmap != null)
			{
				bitmap.recycle();
				bitmap = null;
			}
			try
			{				
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			}
			catch (OutOfMemoryError e)
			{
				bitmap = null;
			}
		}

		return bitmap;
	}

	public final void drawFrame()
	{
		// lockCanvas can return null while the surface is not ready; onDraw then fails inside its
		// catch and unlocking is skipped.
		Canvas canvas = holder.lockCanvas();
		try
		{
			synchronized (holder)
			{
				onDraw(canvas);
			}			
		}
		finally
		{
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		try
		{
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		catch (NullPointerException ex)
		{
			DebugLog.d();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		// The first size change draws at once; every change, the first included, posts a
		// ScreenChangeTask with the new size 500 ms later on a Handler bound to the calling
		// thread's looper.
		if (!surfaceReady)
		{
			drawFrame();
			surfaceReady = true;
		}
		new Handler().postDelayed(new ScreenChangeTask(this, w, h), 500);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{

	}
}
