package com.privenex.document.slide.dualview;

import android.app.Activity;

import com.privenex.document.slide.PPTMainFragment;

/**
 * What DisplayController does with an external display, done by DisplayManagerDelegate (API 17
 * and above) or HdmiDisplayDelegate (HDMI and Wi-Fi display broadcasts). A delegate is made for a
 * screen (activity, with its mode) or for the presentation editor (fragment, mode 0). The
 * shown-callback, release, resume and the resolution mask are what only one delegate has: the
 * other keeps the defaults here.
 */
public abstract class DisplayDelegate
{
	protected Activity activity = null;
	protected PPTMainFragment fragment = null;
	protected int mode = 0;

	public void setCallback(DisplayShownCallback callback)
	{
	}

	public abstract boolean isConnected();

	public abstract SlideShowExternalSurfaceView getSurfaceView();

	public abstract void register();

	public abstract void unregister();

	public abstract int getExternalWidth();

	public abstract int getExternalHeight();

	public abstract void show();

	public abstract void hide();

	public void release()
	{
	}

	public void resume()
	{
	}

	/**
	 * 0: no Wi-Fi display resolution was chosen.
	 */
	public int getResolutionMask()
	{
		return 0;
	}
}
