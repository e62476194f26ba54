package com.privenex.host;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands for the device's window and display compositor for a GLSurfaceView, on a machine with no
 * GL: the view gets its surface as ShadowScreenSurface gives one, and no GL thread is started, so
 * the renderer is never run and the view's own surface callbacks hand nothing on to one.
 */
@Implements(GLSurfaceView.class)
public class ShadowGlScreen extends ShadowScreenSurface
{
	@Implementation
	protected void setEGLContextClientVersion(int version)
	{
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer)
	{
	}

	@Implementation
	protected void setRenderMode(int renderMode)
	{
	}

	@Implementation
	protected void requestRender()
	{
	}

	@Implementation
	protected void queueEvent(Runnable r)
	{
	}

	@Implementation
	protected void onPause()
	{
	}

	@Implementation
	protected void onResume()
	{
	}

	@Implementation
	protected void surfaceCreated(SurfaceHolder holder)
	{
	}

	@Implementation
	protected void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Implementation
	protected void surfaceDestroyed(SurfaceHolder holder)
	{
	}
}
