/*
 * Implements the shape formatting calls in two ways. Most overrides pass their arguments straight
 * to one ChartEventHandler kept for the life of the object, while selection, frame grouping, click
 * testing, cropping, row and column swap and chart effect go directly to evInterface. Picture
 * correction, quick style and picture preset changes instead read a shape info table by selector,
 * edit the record stored under that same key, put it back and write the whole table with
 * setShapeInfo. Chart type and legend changes go through short-lived doubleMode and defaultMode
 * objects.
 */
package com.privenex.engine.api.chart;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvShapeInterfaceUtil;

import java.util.Hashtable;

final class ShapeManagerImpl extends ChartController implements E, E.EV_SHAPE_FORMAT_SELECTOR
{
	/**
	 * One handler per manager, so every delegating override reaches the same instance.
	 */
	private ChartEventHandler delegate = new ChartEventHandler();
	
	// brightness == -1 updates only the contrast; initialization resets both values
	@SuppressWarnings("unchecked")
	private static void applyPictureCorrection( int brightness, int contrast, boolean initialization )
	{
		Hashtable<Integer, Object> Info = (Hashtable<Integer, Object>)EvShapeInterfaceUtil.getShapeInfo( 1024 );
		EV.SHAPE_PICTURE_CORRECTION picInfo = (EV.SHAPE_PICTURE_CORRECTION)Info.get( 1024 );

		// A missing record fails here with the selector named in the message instead of at the
		// first field write.
		if ( picInfo == null )
			throw new NullPointerException( "Picture Correction is NULL, request Selector = 1024" );

		// Cleared on every call, so a stored preset is dropped whenever a brightness, a contrast
		// or a reset is applied.
		picInfo.nBrightnessContrastPreset = 0;
		// Worked cases: setBrightness(40) passes (40, -1, false) and only nBrightness becomes 40;
		// setContrast(30) passes (-1, 30, false) and only nContrast becomes 30;
		// resetPictureCorrection passes (-1, -1, true) and both become 0. Because -1 selects the
		// contrast branch, a brightness of -1 writes the contrast argument instead.
		if ( initialization )
		{
			picInfo.nBrightness = 0;
			picInfo.nContrast = 0;
		}
		else if ( brightness == -1 )
			picInfo.nContrast = contrast;
		else
			picInfo.nBrightness = brightness;

		// Put back under the same key so that the table passed to setShapeInfo carries the edited
		// record.
		Info.put( 1024, picInfo );
		EvShapeInterfaceUtil.setShapeInfo( Info, false );
	}

	@Override
	public final void setTextWrap( ShapeTextWrap textWrap )
	{
		delegate.setTextWrap(textWrap);
	}

	@Override
	public final void setAlignment( ShapeAlignType aligns )
	{
		delegate.setAlignment(aligns);
	}

	@Override
	public final void setArrangeOrder( ShapeArrangeOrder order )
	{
		delegate.setArrangeOrder(order);
	}

	@Override
	public final void setBevelType( ShapeBevelType type )
	{
		delegate.setBevelType(type);
	}
	
	@Override
	public final void setBrightnessContrast( int brightness, int contrast, boolean isReset )
	{
		delegate.setBrightnessContrast( brightness, contrast, isReset );
	}
	
	@Override
	public final void 	setDataLabelType(int filter, int type)
	{
		evInterface.ISetCroppingMode( filter, type );
	}
	
	@Override
	public final void 	setShadowPosition( ShapeShadowPosition style )
	{
		delegate.setShadowPosition(style);
	}
	
	@Override
	public final ShapeBevelType getBevelStyle()
	{
		return delegate.getBevelStyle();
	}

	@Override
	public final ShapeShadowPosition getShadowStyle()
	{
		return delegate.getShadowStyle();
	}
	
	@Override
	public final ShapeReflectPreset getReflectStyle()
	{
		return delegate.getReflectStyle();
	}
	
	@Override
	public final ShapeShadowInfo getSoftEdgeStyle()
	{
		// Passes a fresh holder owned by this manager on each call and returns whatever the
		// delegate gives back.
		return delegate.getSoftEdgeStyle( new ShapeShadowInfo(this) );
	}
	
	@Override
	public final ShapeGlowInfo getGlowStyle()
	{
		return delegate.getGlowStyle( new ShapeGlowInfo(this) );
	}
	
	@Override
	public final float getRotationAngle()
	{
		return delegate.getRotationAngle();
	}
	
	@Override
	public final ShapeRotationPreset getRotationStyle()
	{
		return delegate.getRotationStyle();
	}
	
	@Override
	public final int getArrangeIndex()
	{
		return delegate.getArrangeIndex();
	}
	
	@Override
	public final ShapeFillType getFillStyle()
	{
		return delegate.getFillStyle();
	}
	
	@Override
	public final long getFillColor()
	{
		return delegate.getFillColor();
	}
	
	@Override
	public final int getChartTypeCode()
	{
		// Frame type 6 is written to the engine's quick style info before shape info selector 1 is
		// fetched, matching the frame type setAxisLabel stores with nPicturePreset; the picture
		// preset of that record is returned.
		evInterface.EV().getShapeQuickStyleInfo().nQuickStyleFrameType = 6;
		return ((EV.SHAPE_QUICK_STYLE)(EvShapeInterfaceUtil.getShapeInfo(1).get(1))).nPicturePreset;  
	}
	
	@Override
	public final void setRotationPreset( ShapeRotationPreset preset )
	{
		delegate.setRotationPreset(preset);
	}

	@Override
	public final void setReflectPreset( ShapeReflectPreset preset )
	{
		delegate.setReflectPreset(preset);
	}
	
	@Override
	public final void setShadowDistance( int radius, int distance )
	{
		delegate.setShadowDistance(radius, distance);
	}
	
	@Override
	public final void setShadowTransparency( int transparency, int softEdge )
	{
		delegate.setShadowTransparency( transparency, softEdge );
	}
	
	@Override
	public final void setSoftEdgeRadius( int radius )
	{
		delegate.setSoftEdgeRadius(radius);
	}
	
	@Override
	public final void setGlowRadius( int radius )
	{
		delegate.setGlowRadius( radius );
	}
	
	@Override
	public final void setShadowAngle( int angle )
	{
		delegate.setShadowAngle( angle );
	}
	
	@Override
	public final void setMultiSelect(boolean bMulti)
	{
		if(bMulti)
			evInterface.ISetMultiSelect(1);
		else
			evInterface.ISetMultiSelect(0);
	}
	
	@Override
	public final void setImageAlpha( int alpha )
	{
		delegate.setImageAlpha( alpha );
	}
	
	@Override
	public final void setFrameGroup(boolean bFrameGroup)
	{
		// True maps to 1 and false to 2, not 0 as in setMultiSelect.
		if(bFrameGroup)
			evInterface.ISetFrameGroup(1);
		else
			evInterface.ISetFrameGroup(2);
	}
	
	@Override
	public final void setImageSharpen( int sharpen )
	{
		delegate.setImageSharpen(sharpen);
	}
	
	@Override
	public final void setReflectSize( int size )
	{
		delegate.setReflectSize(size);
	}
	
	@Override
	public final void setReflectDistance( int distance )
	{
		delegate.setReflectDistance(distance);
	}
	
	@Override
	public final void setReflectTransparency( int transparency )
	{
		delegate.setReflectTransparency(transparency);
	}
	
	@Override
	public final void setShapeOutline( int color )
	{
		delegate.setShapeOutline(color);
	}
	
	@Override
	public final void setShapeTint( int color )
	{
		delegate.setShapeTint(color);
	}
	
	@Override
	public final void setShapeBrightness( int brightness )
	{
		delegate.setShapeBrightness(brightness);
	}
	
	@Override
	public final boolean isObjectClicked()
	{
		return evInterface.ISheetIsObjClicked();
	}
	
	@Override
	public final void setBrightness(int brightness)
	{
		// On this path only the brightness is written; the -1 contrast just fills the slot.
		applyPictureCorrection(brightness, -1, false);
	}

	@Override
	public final void setContrast(int contrast)
	{
		// A brightness of -1 routes the call to the contrast-only branch of
		// applyPictureCorrection.
		applyPictureCorrection(-1, contrast, false);
	}

	@Override
	public final void setQuickStylePreset(int id)
	{
		EV.SHAPE_QUICK_STYLE quickStyle = null;
		Hashtable<Integer, Object> quickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(1);
		quickStyle = (EV.SHAPE_QUICK_STYLE)quickStyleInfo.get(1);

		// Unlike setAxisLabel, a missing record is reported here with the selector named.
		if(quickStyle == null)
		{
			throw new NullPointerException("QuickStyle Info is NULL, request Selector = 1");
		}

		quickStyle.nQuickStyleFrameType = 6;

		if(quickStyle.nQuickStyleFrameType == 0)  
			quickStyle.nShapeThemePreset = id;
		else if(quickStyle.nQuickStyleFrameType == 1)  
			quickStyle.nLineThemePreset = id;
		else if(quickStyle.nQuickStyleFrameType == 2)  
			quickStyle.nPicturePreset = id;
		else if(quickStyle.nQuickStyleFrameType == 6)  
			quickStyle.nImageStylePreset = id;

		quickStyleInfo.put(1, quickStyle);
		EvShapeInterfaceUtil.setShapeInfo(quickStyleInfo, true);
	}
	
	@Override
	public final void resetPictureCorrection() 
	{
		// Both -1 arguments are ignored; the initialization flag alone zeroes brightness and
		// contrast and clears the preset.
		applyPictureCorrection( -1, -1, true );
	}

	/**
	 * Applies picture style preset index (1 to 24) to the selected picture; getChartTypeCode reads
	 * it back.
	 */
	@Override
	public final void setAxisLabel(final int index)
	{
		// There is no null check here: a missing record under key 1 ends in a NullPointerException
		// at the first field write.
		Hashtable<Integer, Object> quickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(1);
		EV.SHAPE_QUICK_STYLE quickStyle = (EV.SHAPE_QUICK_STYLE)quickStyleInfo.get(1);
		quickStyle.nQuickStyleFrameType = 6;
		quickStyle.nPicturePreset = index;
		quickStyleInfo.put(1, quickStyle);
		EvShapeInterfaceUtil.setShapeInfo(quickStyleInfo, true);
	}

	@Override
	public final void setSeriesType(final int type)
	{
		// A new doubleMode is made per call and 0 is passed as the sub type, whereas
		// setChartSubType keeps the main type and varies only the sub type.
		new doubleMode().setChartType(type, 0, true);
	}

	@Override
	public final void setLegendPosition(final int position)
	{
		// A new defaultMode is made for each call and not kept.
		new defaultMode().setLegendPosition(position);
	}

	@Override
	public final void swapRowsColumns()
	{
		evInterface.IChartRowColChange();
	}

	@Override
	public final void setChartEffect(final int mode)
	{
		evInterface.ISetPPTChartEffect(mode);
	}

	/**
	 * Bar and pie shapes and the series grouping are sub types of the selected chart's main type,
	 * so the main type is kept and only the sub type changes.
	 */
	@Override
	public final void setChartSubType(final int subType)
	{
		// The main type is read fresh with IGetChartInfo(true) just before the change: with main
		// type 3 current, setChartSubType(2) requests type 3 with sub type 2.
		new doubleMode().setChartType(evInterface.IGetChartInfo(true).nMainType, subType, true);
	}
}
