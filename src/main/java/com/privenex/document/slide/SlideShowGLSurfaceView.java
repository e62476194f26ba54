/*
 * GL surface for the slide show, using OpenGL ES 2 and a SlideShowRenderer, that renders only on
 * request. drawFrame chooses among requesting a render, refreshing slides or waiting. It decides
 * from the renderer's state, the content-ready flag and the slide API toggle. Surface size
 * callbacks go to the size listener: the first as a page size, later different sizes as a screen
 * size.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.animation.SlideApi;

public class SlideShowGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback {

	private final String TAG = "SlideShowGLSurfaceView";

	private SlideSizeListener sizeListener;

	private SurfaceHolder holder;
	private boolean surfaceReady = false;
	private boolean needsResize = false;
	private boolean surfaceAlive = false;
	
	public SlideShowRenderer renderer = null;
	private boolean paused = false;
	
	private int width = 0;
	private int height = 0;
	
	private boolean contentReady = false;
	
	private boolean redrawPending = false;

	public SlideShowGLSurfaceView(Context context) {
		this(context, null);
	}

	public SlideShowGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.setEGLContextClientVersion(2);

		this.renderer = new SlideShowRenderer();
		this.setRenderer(this.renderer);
		// In this mode a frame is drawn only when requestRender is called, which drawFrame does.
		this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		this.surfaceReady = false;
	}

	public final void setSizeListener(SlideSizeListener listener) {
		this.sizeListener = listener;
	}

	public final void drawFrame() {
		new StringBuilder("drawAllContents").append(this.renderer.renderState);
		DebugLog.trace();
		
		if (this.paused) {
			// ignore
		} else if (this.renderer.renderState == 0 || this.contentReady == false) {
			if (this.contentReady == false && this.renderer.renderState == 1) {
				// content not ready yet: remember to redraw and wait briefly
				try {
					this.redrawPending = true;
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
		} else  if (this.renderer.renderState == 5 && 
				SlideApi.getInstance().toggleEnabled(false) == false) {
			// State 5 with the toggle off refreshes slides instead of rendering.
			// toggleEnabled(false) can be called again by the next branch, so it may be queried
			// twice in one call.
			SlideApi.getInstance().refreshSlides();
		} else if (SlideApi.getInstance().toggleEnabled(false)) {
			this.requestRender();
		} else if (this.renderer.renderState == 1) {
			// With the toggle off, a render is requested only in state 1.
			this.requestRender();
		}
	}

	public final boolean isRedrawPending() {
		return this.redrawPending;
	}

	public final void clearRedrawPending() {
		this.redrawPending = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.surfaceChanged(holder, format, width, height);

		// The first change reports the page size and stores it. A later change to a different size
		// reports the screen size, sets needsResize and returns without drawing. The first change
		// and same-size changes end with drawFrame.
		if (this.surfaceReady == false) {
			new StringBuilder("surfaceChanged_create width=").append(width).append(", height=").append(height).toString();
			DebugLog.trace();
			
			this.surfaceReady = true;

			if (this.sizeListener != null) {
				this.sizeListener.onPageSizeChanged(width, height);
			}
			this.width = width;
			this.height = height;
		} else if (this.width != width || this.height != height) {
			new StringBuilder("surfaceChanged_resize width=").append(width).append(", height=").append(height).toString();
			DebugLog.trace();
			
			this.width = width;
			this.height = height;
		
			if (this.sizeListener != null) {
				this.sizeListener.onScreenChanged(width, height);
			}
			
			this.needsResize = true;
			
			return;
		}
		this.drawFrame();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		
		this.surfaceAlive = true;
		
		DebugLog.trace();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		
		this.surfaceAlive = false;
		
		DebugLog.trace();
		
		if (this.sizeListener != null) {
			SlideSizeListener listener = this.sizeListener;
		}
	}
	
	public final void pause() {
		this.paused = true;
	} 
	
	public final void markContentReady() {
		this.contentReady = true;
	}

	public final boolean isSurfaceCreated() {
		return this.surfaceAlive;
	}

}


/* end of file */
