/*
 * Gives the package's image effect and transition operations one shared entry point and adds two
 * concrete edits of the selected object. getInstance lazily builds a single ShapeFillHandler
 * behind this abstract type, and callers then work through that object. resizeObject and
 * rotateObject follow the same pattern: they fetch the shape info table for selector 0x4000,
 * change fields of the size record stored under that same key, and hand the whole table back to
 * setShapeInfo.
 */
package com.privenex.engine.api.chart;

import android.graphics.Bitmap;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvShapeInterfaceUtil;

import java.util.Hashtable;

public abstract class ImageEffectManager extends ShapeManagerBase
{

	// Constructor
	ImageEffectManager() { }

	/**
	 * Volatile works with the double check in getInstance: a thread that reads a non-null value
	 * also sees the fully built object, and the lock is taken only while the value is still null.
	 */
	private static volatile ImageEffectManager instance = null;
	public static ImageEffectManager getInstance()
	{
		if ( instance == null )
			synchronized ( ImageEffectManager.class )
			{
				// Checked again under the lock because another thread may have created the
				// instance while this one waited; without it two instances could be built.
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
	public abstract void setEffectLevel( int dashType, int compoundType );
	public abstract void setEffectStep( int compoundType );
	public abstract void setDashType( int dashType );
	public abstract void setLineTransparency( int transparency );
	public abstract void setTransparency( int transparency );
	public abstract void setFillColor( int color );

	/**
	 * Resizes the selected object to the size typed in the resize dialog; keepAspect is the
	 * dialog's "keep proportions" check.
	 */
	public final void resizeObject( int width, int height, boolean keepAspect )
	{
		// The table is edited in place and sent back whole; if it has no entry under 0x4000 the
		// cast yields null and the first field write throws NullPointerException.
		Hashtable info = EvShapeInterfaceUtil.getShapeInfo( 0x4000 );
		EV.SHAPE_SIZE size = (EV.SHAPE_SIZE) info.get( 0x4000 );
		size.nWidth = width;
		size.nHeight = height;
		size.bNoChangeAspect = keepAspect;
		EvShapeInterfaceUtil.setShapeInfo( info, false );
	}

	/**
	 * Rotates the selected object to the angle typed in the rotate dialog, or by the preset picked
	 * there.
	 */
	public final void rotateObject( int angle, int preset )
	{
		Hashtable info = EvShapeInterfaceUtil.getShapeInfo( 0x4000 );
		EV.SHAPE_SIZE size = (EV.SHAPE_SIZE) info.get( 0x4000 );
		size.nRotation = angle;
		size.nRotationPreset = preset;
		EvShapeInterfaceUtil.setShapeInfo( info, false );
	}
}
