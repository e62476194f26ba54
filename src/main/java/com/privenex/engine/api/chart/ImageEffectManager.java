package com.privenex.engine.api.chart;

import android.graphics.Bitmap;

/**
 * Abstract entry point for image effects and slide transitions. The only instance is the
 * ShapeFillHandler created by getInstance().
 */
public abstract class ImageEffectManager extends ShapeManagerBase
{

	// Constructor
	ImageEffectManager() { }

	/**
	 * This instance and its lock are separate from the ones in ShapeManager.
	 */
	private static ImageEffectManager instance = null;
	public static ImageEffectManager getInstance()
	{
		// Outer check skips the lock once the instance exists. The inner check stops a waiting
		// thread from creating a second instance.
		if ( instance == null )
			synchronized ( ImageEffectManager.class )
			{
				if ( instance == null )
					instance = new ShapeFillHandler();
			}
		return instance;
	}

	public abstract SlideTransitionParams getTransition();
	public abstract int getFrameCount();
	public abstract void setEffectLevel( int level );
	public abstract void setTransition( SlideTransitionParams params );
	public abstract boolean isEffectEnabled();
	public abstract void setEffectMode( int mode );
	public abstract ImageEffectParams applyEffect( ImageEffectParams params );
	public abstract void setBitmap( Bitmap bitmap );
	public abstract void setEffectRange( int start, int count, int delay );
}
