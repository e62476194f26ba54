package com.privenex.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands for the device's window and display compositor, which Robolectric lacks for a SurfaceView
 * (it never creates or sizes one): before each frame the window draws, a view that is shown and laid
 * out gets a surface of its size (surfaceCreated, then surfaceChanged; surfaceChanged again when its
 * size changes), and loses it when hidden or taken from the window (surfaceDestroyed). The surface is
 * a bitmap that lockCanvas hands out; the compositor shows it in the view's place when the window is
 * drawn, and screen() reads it.
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurface extends ShadowSurfaceView
{
	@RealObject
	private SurfaceView view;

	private final Holder holder = new Holder();

	private final Window window = new Window();

	private boolean watched;

	@Implementation
	@Override
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

	/** What the surface shows; null while the view has none. */
	public Bitmap screen()
	{
		return holder.screen;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow()
	{
		view.getViewTreeObserver().addOnPreDrawListener(window);
		if (!watched)
		{
			watched = true;
			view.addOnAttachStateChangeListener(window);
		}
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas)
	{
		if (holder.screen != null)
			canvas.drawBitmap(holder.screen, 0, 0, null);
	}

	private SurfaceHolder.Callback[] callbacks()
	{
		return holder.getCallbacks().toArray(new SurfaceHolder.Callback[0]);
	}

	private void destroy()
	{
		if (holder.screen == null)
			return;
		for (SurfaceHolder.Callback callback : callbacks())
			callback.surfaceDestroyed(holder);
		holder.screen = null;
	}

	private final class Window implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
	{
		@Override
		public boolean onPreDraw()
		{
			int width = view.getWidth(), height = view.getHeight();
			if (!view.isShown() || width <= 0 || height <= 0)
			{
				destroy();
				return true;
			}
			Bitmap screen = holder.screen;
			if (screen != null && screen.getWidth() == width && screen.getHeight() == height)
				return true;
			holder.screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			if (screen == null)
				for (SurfaceHolder.Callback callback : callbacks())
					callback.surfaceCreated(holder);
			for (SurfaceHolder.Callback callback : callbacks())
				callback.surfaceChanged(holder, holder.getRequestedFormat(), width, height);
			return true;
		}

		@Override
		public void onViewAttachedToWindow(View v)
		{
		}

		@Override
		public void onViewDetachedFromWindow(View v)
		{
			view.getViewTreeObserver().removeOnPreDrawListener(this);
			destroy();
		}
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
