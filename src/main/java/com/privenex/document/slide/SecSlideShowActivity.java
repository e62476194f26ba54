/*
 * Slide-show activity that ties the shared engine to its own interface handle. It captures the
 * handle in onCreate, rebinds the engine to it each time the window gains focus, and drops
 * screen-change messages whenever the engine reports a different handle. Save-as opens
 * SecSaveAsActivity.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.document.function.save.SecSaveAsActivity;

public class SecSlideShowActivity extends SlideShowActivity
{
	/**
	 * Set once in onCreate from getInterfaceHandle(), and 0 before that.
	 */
	private int interfaceHandle = 0;
	private boolean initialized = false;
    protected SlideSizeListener eventListener = new SlideShowSurfaceListener(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	this.interfaceHandle = this.getInterfaceHandle();
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
		// Rebinding happens before the superclass handles focus, so the engine already targets
		// this activity and the current slide image size when the inherited handling runs.
		if (hasFocus)
		{
			// Rebind the engine to this activity's interface handle
			engine.SetInterfaceHandleAddress(this.interfaceHandle);
			engine.ISetListener(null, this, null);
			engine.IChangeScreen(1, this.slideImage.getWidth(), this.slideImage.getHeight(), 0);
		}
		
		super.onWindowFocusChanged(hasFocus);
    }
   
    @Override
    protected final Intent createSaveAsIntent()
    {
		return new Intent(this, SecSaveAsActivity.class);
    }
	
	/**
	 * True only when the engine's current handle equals this activity's handle. The handle is read
	 * fresh here rather than taken from the cached field.
	 */
	public final boolean layoutButtons()
	{
		if(this.engine.getJNIInterfaceHandleValue() != this.getInterfaceHandle())
			return false;
		
		return true;
	}
	
	@Override
	protected final void changeScreen(final int type, final int wParam, final int lParam)
	{
		// Ignore messages that belong to another engine interface
		if (this.engine.getJNIInterfaceHandleValue() != this.interfaceHandle)
			return;
		
		super.changeScreen(type, wParam, lParam);
		
	}
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }
}
