/*
 * Exposes the shape and chart operations as a lazily created singleton: getInstance builds one
 * ChartApiImpl on the first call and returns that same object afterwards. On top of the setters
 * and getters shared through ShapeManagerBase, this type declares further abstract operations for
 * picture correction, quick styles, reflection, shadow, glow, soft edge, selection, grouping and
 * chart data. Several getters return info holder types, and getChartData returns the engine's
 * chart data record. The package-private constructor keeps subclasses inside this package.
 */
package com.privenex.engine.api.chart;

import com.privenex.office.evengine.EV;

public abstract class ShapeManager extends ShapeManagerBase
{

	// Constructor
	ShapeManager() { }

	/**
	 * Volatile so the unlocked first check in getInstance never sees a partly built object.
	 */
	private static volatile ShapeManager instance = null;
	public static ShapeManager getInstance()
	{
		if ( instance == null )
			synchronized ( ShapeManager.class )
			{
				// The second check under the lock stops two threads that both saw null from each
				// creating an instance.
				if ( instance == null )
					instance = new ChartApiImpl();
			}
		return instance;
	}

	public abstract void reset();
	public abstract int getCount( boolean gsel );
	public abstract ChartIndexInfo getBevelInfo();
	public abstract ChartLabelInfo getReflectInfo();
	public abstract void setCroppingMode( int mode, int gsel );
	public abstract ChartElementInfo getTextOption( boolean gsel );
	public abstract void setReflect( boolean enable );
	public abstract void setLocked( boolean enable );
	public abstract void setQuickStylePreset( int preset );
	public abstract void setBrightness( int brightness );
	public abstract void setName( String name );
	public abstract void setEnabledOption( int index, boolean enabled );
	public abstract int getPictureValue( int target, int type, int index );
	public abstract void setVisible( boolean visible );
	public abstract void setShadowBlur( int offset, int blur );
	public abstract void setShadowOffset( int type, int amount );
	public abstract void setSelected( boolean select );
	public abstract ChartPropertyBuffer getGlowInfo();
	public abstract void setGlowColor( int color );
	public abstract void resetPictureCorrection();
	public abstract void setAnimated( boolean enable );
	public abstract void setSoftEdgeSize( int size );
	public abstract void setShapeProperty( ChartModifyType type, String value );
	public abstract void setBoolOption( int mask, boolean enable );
	public abstract SeriesInfo getSoftEdgeInfo();
	public abstract void setFloatProperty( String property, float value );
	public abstract String[] getNames();
	public abstract int getCurrentIndex();
	public abstract void setPictureSize( int scale, int percent, int orig );
	public abstract EV.CHART_DATA getChartData( boolean deep );
	public abstract DataLabelInfo getShadowInfo();
	public abstract void setContrast(int contrast);
	public abstract void setFlag(int index, boolean enable);
	public abstract boolean isMultiSelect();
	public abstract void setGrouped(boolean grouped);
}
