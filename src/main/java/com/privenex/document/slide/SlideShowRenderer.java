package com.privenex.document.slide;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the slide show GL view. The engine draws the show into the GL context; this class
 * only passes the GL thread's moments on to the screen's SlideEventListener: a new surface
 * (onReset), its size (onSizeChanged), an event posted from the UI thread (onEvent, run on the
 * next frame) and every other frame (onRefresh). renderState is the last event type posted (0:
 * nothing to show yet, 1: show started, 5: a page is playing), read by SlideShowGLSurfaceView.
 */
public final class SlideShowRenderer implements GLSurfaceView.Renderer
{
	public volatile int renderState = 0;

	private SlideEventListener eventListener = null;

	private int width = 0;
	private int height = 0;

	private int pendingType = 0;
	private int pendingValue = 0;

	private volatile boolean dirty = false;
	private volatile boolean suspended = false;

	public final void setEventListener(SlideEventListener listener)
	{
		this.eventListener = listener;
	}

	/**
	 * The size the show is drawn at; the next frame draws again.
	 */
	public final void setSurfaceSize(int width, int height)
	{
		this.width = width;
		this.height = height;
		this.dirty = true;
	}

	public final void setRenderState(int state, int value)
	{
		this.renderState = state;
		this.pendingValue = value;
	}

	/**
	 * Queues an event for the GL thread; the last one posted before a frame wins.
	 */
	public final synchronized void postEvent(int type, int value)
	{
		this.pendingType = type;
		this.pendingValue = value;
		this.renderState = type;
	}

	public final void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * While suspended (the screen is paused) no frame reaches the listener.
	 */
	public final void setSuspended(boolean suspended)
	{
		this.suspended = suspended;
	}

	public final int getWidth()
	{
		return this.width;
	}

	public final int getHeight()
	{
		return this.height;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		if (this.eventListener != null)
			this.eventListener.onReset();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		this.width = width;
		this.height = height;
		if (this.eventListener != null)
			this.eventListener.onSizeChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		if (this.suspended || this.eventListener == null)
			return;

		int type;
		int value;
		synchronized (this)
		{
			type = this.pendingType;
			value = this.pendingValue;
			this.pendingType = 0;
		}
		if (type != 0)
		{
			this.eventListener.onEvent(type, value);
		}
		else if (this.dirty || this.renderState != 0)
		{
			this.dirty = false;
			this.eventListener.onRefresh();
		}
	}
}
