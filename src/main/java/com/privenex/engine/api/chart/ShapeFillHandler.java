/*
 * Applies formatting to the selected shape through the document engine. Fill, line, quick-style
 * and shape-edit changes share one pattern: getShapeInfo(selector) returns a map, the struct under
 * a key is cast and edited in place, and setShapeInfo(map, true) writes the whole map back, so an
 * edit only takes effect if it lands in the map that is written. Shadow, reflection, glow, bevel,
 * rotation, alignment, text wrap and image adjustments are forwarded unchanged to one
 * ChartEventHandler. Gradient and quick-style writes branch on getDocType() and on the engine's
 * compatibility mode version.
 */
package com.privenex.engine.api.chart;

import android.graphics.Bitmap;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.E.EV_SHAPE_FORMAT_SELECTOR;
import com.privenex.office.evengine.E.EV_SHAPE_GRADIENT_DIRECTION;
import com.privenex.office.evengine.EV.DRAW_GRADIENTCOLOR_INFO;
import com.privenex.office.evengine.EV.SHAPE_EDIT;
import com.privenex.office.evengine.EV.SHAPE_FILL;
import com.privenex.office.evengine.EV.SHAPE_LINE_COLOR;
import com.privenex.office.evengine.EV.SHAPE_LINE_STYLE;
import com.privenex.office.evengine.EV.SHAPE_QUICK_STYLE;
import com.privenex.office.evengine.EvShapeInterfaceUtil;

import java.util.Hashtable;

/**
 * Shape event delegate.
 *
 */
final class ShapeFillHandler extends ImageEffectManager implements E, E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHAPE_GRADIENT_DIRECTION
{
	/**
	 * Single delegate created with this handler. Every forwarding method below goes through it, so
	 * any state it keeps is shared by all of them.
	 */
	private ChartEventHandler styleDelegate = new ChartEventHandler();

	/**
	 * With a null argument this returns a fresh ImageEffectParams bound to this handler and makes
	 * no engine call. Otherwise the six fields are copied into the engine's gradient draw info,
	 * IGetGradientDrawColorInfo is asked, and its answer is copied back into the same param
	 * object, so the caller's object is updated in place and returned.
	 */
	@Override
	public final ImageEffectParams applyEffect(ImageEffectParams param) 
	{
		// ImageEffect treat "param" as input parameter.
		if( param == null ) {
			param = new ImageEffectParams( this );
		} else {
			DRAW_GRADIENTCOLOR_INFO gradientColor = evInterface.EV().getGradientDrawInfo();
			gradientColor.bBright = param.enabled;
			gradientColor.bSupport = param.reverse;
			gradientColor.lColor1 = param.duration;
			gradientColor.lColor2 = param.delay;
			gradientColor.lColor3 = param.endTime;
			gradientColor.lSelectedColor = param.id;
			// The read-back below uses the struct the engine returns, not the one filled in above.
			gradientColor = evInterface.IGetGradientDrawColorInfo( gradientColor );

			param.enabled = gradientColor.bBright;
			param.reverse = gradientColor.bSupport;
			param.duration = gradientColor.lColor1;
			param.delay = gradientColor.lColor2;
			param.endTime = gradientColor.lColor3;
			param.id = gradientColor.lSelectedColor;
		}

		return param;
	}
	
	/**
	 * Selector 12 gives one map that holds both the line colour (key 4) and the line style (key 8)
	 * entries, so border colour, width and dash are written together in the single setShapeInfo
	 * call at the end.
	 */
	@Override
	public final void setEffectRange(int borderColor, int style, int dash) 
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 12 );
		SHAPE_LINE_COLOR lineColor = (SHAPE_LINE_COLOR)shapeInfoMap.get( 4 );
		SHAPE_LINE_STYLE lineStyle = (SHAPE_LINE_STYLE)shapeInfoMap.get( 8 );
		
		lineColor.nSolidColor.nColor = borderColor;
		lineStyle.nWidth = style;
		lineStyle.nDashType = dash;
		// The colour is written as solid colour selector 1 with theme palette index 0, the same
		// pair setFillColor uses for a solid fill.
		lineColor.nLineColorSelector = 1;
		lineColor.nSolidColor.nThemePaletteIndex = 0;

		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}
	
	@Override
	public final void setBrightnessContrast(int bright, int constrast, boolean opposite) 
	{
		styleDelegate.setBrightnessContrast( bright, constrast, opposite );
	}
	
	/**
	 * Switches the fill to selector 3 (picture fill). Tiling and the bitmap are only set when the
	 * engine already supplies a texture detail struct; without one, the selector change alone is
	 * written back.
	 */
	@Override
	public final void setBitmap(Bitmap bitmap)
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 2 );
		SHAPE_FILL fillInfo = (SHAPE_FILL)shapeInfoMap.get( 2 );
		fillInfo.nFillSelector = 3;
		
		if (fillInfo.stPictureFill.stPictureTextureDetail != null)
		{
			fillInfo.stPictureFill.stPictureTextureDetail.nPictureTextureSelector = 2;
			fillInfo.stPictureFill.stPictureTextureDetail.nPictureTextureType = 0;
			fillInfo.stPictureFill.stPictureTextureDetail.pBitmapData = null;
			// Tiled picture with no offset or alignment, 100 scale on both axes, and rotation with
			// the shape.
			fillInfo.stPictureFill.bPictureAsTile = true;
			fillInfo.stPictureFill.stPictureTiling.nAlignment =0;
			fillInfo.stPictureFill.stPictureTiling.nMirrorType =0;
			fillInfo.stPictureFill.stPictureTiling.nOffsetX =0;
			fillInfo.stPictureFill.stPictureTiling.nOffsetY =0;
			fillInfo.stPictureFill.stPictureTiling.nScaleX =100;
			fillInfo.stPictureFill.stPictureTiling.nScaleY =100;
			fillInfo.stPictureFill.bPictureRotateWithShape = true;

			fillInfo.stPictureFill.stPictureTextureDetail.pBitmapData = bitmap;
		}
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}
	
	@Override
	public final void setBevelType(ShapeBevelType type)
	{
		styleDelegate.setBevelType( type );
	}
	
	@Override
	public final void setRotationPreset(ShapeRotationPreset preset)
	{
		styleDelegate.setRotationPreset( preset );
	}
	
	@Override
	public final void setAlignment(ShapeAlignType type)
	{
		styleDelegate.setAlignment( type );
	}
	
	@Override
	public final void setArrangeOrder(ShapeArrangeOrder order)
	{
		styleDelegate.setArrangeOrder( order );
	}
	
	@Override
	public final void setReflectPreset(ShapeReflectPreset preset)
	{
		styleDelegate.setReflectPreset( preset );
	}

	@Override
	public final void setShadowPosition(ShapeShadowPosition position)
	{
		styleDelegate.setShadowPosition( position );
	}
	
	@Override
	public final void setTextWrap(ShapeTextWrap textWrap)
	{
		styleDelegate.setTextWrap( textWrap );
	}
	
	
	/**
	 * Builds a two-stop gradient fill (fill selector 2, gradient type 1, stops at 0 and 100) whose
	 * stop colours come from params.duration and params.delay. The first switch gives the
	 * direction code for the eight linear types (DOWN 1 through BOTTOM_RIGHT_TO_TOP_LEFT 8); all
	 * other types leave 0. A null params or params.type throws at this switch.
	 */
	@Override
	public final void setTransition(SlideTransitionParams params) 
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 2 );
		SHAPE_FILL fillInfo = (SHAPE_FILL)shapeInfoMap.get( 2 );
		fillInfo.nFillSelector = 2;
		fillInfo.stGradientFill.nGradientType = 1;
		fillInfo.stGradientFill.nGradientStopNumbers = 2;
		fillInfo.stGradientFill.nPreset = 0;
		fillInfo.stGradientFill.stGradientStop[0].nGradientStopLocation = 0;
		fillInfo.stGradientFill.stGradientStop[1].nGradientStopLocation = 100;

		int direction = 0;
		switch (params.type)
		{
			case INVALID:				direction = 0;			break;
			case DOWN:					direction = 1;			break;
			case UP:					direction = 2;			break;
			case LEFT:					direction = 3;			break;
			case RIGHT:					direction = 4;			break;
			case TOP_LEFT_TO_BOTTOM_RIGHT:		direction = 5;		break;
			case TOP_RIGHT_TO_BOTTOM_LEFT:		direction = 6;		break;
			case BOTTOM_LEFT_TO_TOP_RIGHT:		direction = 7;		break;
			case BOTTOM_RIGHT_TO_TOP_LEFT:		direction = 8;		break;
			case FROM_CENTER:			break;
			case FROM_TOP_LEFT_CORNER:		break;
			case FROM_TOP_RIGHT_CORNER:		break;
			case FROM_BOTTOM_LEFT_CORNER:		break;
			case FROM_BOTTOM_RIGHT_CORNER:		break;
		
			case HORIZONTAL_IN:			break;
			case HORIZONTAL_OUT:			break;
			case VERTICAL_IN:			break;
			case VERTICAL_OUT:			break;
			case LINEAR_ANGLE:			break;
		}

		// True only for document type 1 with a non-null evInterface reporting a compatibility
		// version below 14. That case uses direction codes and returns early; every other case
		// goes on to compute an angle.
		boolean word10_or_hwp = getDocType() == 1 && evInterface != null && evInterface.IGetCompatibilityModeVersion() < 14;

		if (word10_or_hwp)
		{
			// FROM_CENTER here becomes gradient type 2 with direction 9, the value getTransition
			// maps back to FROM_CENTER.
			if (params.type.equals(SlideTransitionType.FROM_CENTER)) {
				fillInfo.stGradientFill.nGradientType = 2;
				fillInfo.stGradientFill.nGradientDirection = 9;
			} else {
			  	fillInfo.stGradientFill.nGradientDirection = direction;
			}
		
			fillInfo.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = params.duration;
			fillInfo.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = params.delay;

			EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
			return;
		}
		
		// Types without a case keep angle 0. For example RIGHT outside document type 6 writes
		// angle 0 with direction 4, while DOWN writes angle 90 with direction 1.
		int angle = 0;
		if( getDocType() == 6 )
		{
			// sheet: blurred gradient starting from an offset point chosen by the direction
			fillInfo.stGradientFill.nGBlur = 255;
			// Each direction pairs an angle with a start offset of 0, 50 or 100 on each axis. For
			// example UP gives angle 0 with offsets (0, 100), and LEFT gives angle 90 with offsets
			// (100, 0).
			fillInfo.stGradientFill.nGBlurCenter = 50;
			switch (params.type)
			{
				case INVALID								: break;
				case DOWN					: angle = 0;   fillInfo.stGradientFill.nXOffset = 0;    fillInfo.stGradientFill.nYOffset = 0;	break;
				case UP						: angle = 0;   fillInfo.stGradientFill.nXOffset = 0;    fillInfo.stGradientFill.nYOffset = 100;	break;
				case LEFT					: angle = 90;  fillInfo.stGradientFill.nXOffset = 100;  fillInfo.stGradientFill.nYOffset = 0;	break;
				case RIGHT					: angle = 90;  fillInfo.stGradientFill.nXOffset = 0;    fillInfo.stGradientFill.nYOffset = 0;	break;
				case TOP_LEFT_TO_BOTTOM_RIGHT			: angle = 135; fillInfo.stGradientFill.nXOffset = 100;  fillInfo.stGradientFill.nYOffset = 100;	break;
				case TOP_RIGHT_TO_BOTTOM_LEFT			: angle = 45;  fillInfo.stGradientFill.nXOffset = 0;    fillInfo.stGradientFill.nYOffset = 100;	break;
				case BOTTOM_LEFT_TO_TOP_RIGHT			: angle = 45;  fillInfo.stGradientFill.nXOffset = 100;  fillInfo.stGradientFill.nYOffset = 0;	break;
				case BOTTOM_RIGHT_TO_TOP_LEFT			: angle = 135; fillInfo.stGradientFill.nXOffset = 0;    fillInfo.stGradientFill.nYOffset = 0;	break;
				case FROM_CENTER				: angle = 0;   fillInfo.stGradientFill.nXOffset = 50;   fillInfo.stGradientFill.nYOffset = 50;	break;
				case FROM_TOP_LEFT_CORNER			: break;
				case FROM_TOP_RIGHT_CORNER			: break;
				case FROM_BOTTOM_LEFT_CORNER		: break;
				case FROM_BOTTOM_RIGHT_CORNER		: break;
				
					
				case HORIZONTAL_IN			: break;
				case HORIZONTAL_OUT			: break;
				case VERTICAL_IN			: break;
				case VERTICAL_OUT			: break;
				case LINEAR_ANGLE			: break;
			}
		}
		else
		{
			switch (params.type)
			{
				case INVALID:							break;
				case DOWN				: angle = 90;	break;
				case UP					: angle = 270;	break;
				case LEFT				: angle = 180;	break;
				case RIGHT				: angle = 0;	break;
				case TOP_LEFT_TO_BOTTOM_RIGHT		: angle = 45;	break;
				case TOP_RIGHT_TO_BOTTOM_LEFT		: angle = 135;	break;
				case BOTTOM_LEFT_TO_TOP_RIGHT		: angle = 315;	break;
				case BOTTOM_RIGHT_TO_TOP_LEFT		: angle = 225;	break;
				case FROM_CENTER			: break;
				case FROM_TOP_LEFT_CORNER		: break;
				case FROM_TOP_RIGHT_CORNER		: break;
				case FROM_BOTTOM_LEFT_CORNER		: break;
				case FROM_BOTTOM_RIGHT_CORNER		: break;

				case HORIZONTAL_IN			: break;
				case HORIZONTAL_OUT			: break;
				case VERTICAL_IN			: break;
				case VERTICAL_OUT			: break;
				case LINEAR_ANGLE			: break;
			}
		}
		
		// In both branches FROM_CENTER overrides the linear setup: gradient type 3 and direction
		// 9. The angle is then not written, so the engine's previous angle stays, while the type 6
		// offsets (50, 50) remain in the map.
		if (params.type.equals(SlideTransitionType.FROM_CENTER)) {
			fillInfo.stGradientFill.nGradientType = 3;
			fillInfo.stGradientFill.nGradientDirection = 9;
		} else {
			fillInfo.stGradientFill.nGradientAngle = angle;
		  	fillInfo.stGradientFill.nGradientDirection = direction;

		}
		
		fillInfo.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = params.duration;
		fillInfo.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = params.delay;
		
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true);		
	}
	
	/**
	 * Rejects a map with no quick-style entry with a NullPointerException naming selector 1.
	 */
	@Override
	public final void setEffectLevel(int level) 
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 1 );
		SHAPE_QUICK_STYLE quickStyleInfo  = (SHAPE_QUICK_STYLE)shapeInfoMap.get( 1 );
		if( quickStyleInfo == null )
			throw new NullPointerException("QuickStyle Info is NULL, request Selector = 1");

		// This flag is the inverse of the one in setTransition and also treats a null evInterface
		// in document type 1 as the older mode. When true, frame type 4 is used and level goes to
		// both the theme preset and the shape preset; otherwise frame type 0 is used and only the
		// shape preset is set.
		boolean word10_or_hwp = !(getDocType() == 1 && (evInterface == null || evInterface.IGetCompatibilityModeVersion() < 14));
		if( word10_or_hwp ) {
			quickStyleInfo.nQuickStyleFrameType = 4;
			quickStyleInfo.nShapeThemePreset = level;
			quickStyleInfo.nShapePreset = level;
		} else {
			quickStyleInfo.nQuickStyleFrameType = 0;
			quickStyleInfo.nShapePreset = level;
		}
		// The edited struct is stored again under key 1, so the map that is written is sure to
		// carry it.
		shapeInfoMap.put( 1, quickStyleInfo );

		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}
	
	@Override
	public final void setEffectMode(int mode) 
	{
		// Selector 131072 gives the shape-edit struct; a missing entry throws. Edit selector 1 is
		// sent with mode as the shape ID.
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 131072 );
		SHAPE_EDIT shapeEdit = (SHAPE_EDIT)shapeInfoMap.get( 131072 );
		if( shapeEdit == null )
			throw new NullPointerException("shapeEdit Info is NULL, request Selector = 131072");

		shapeEdit.nEditShapeSelector = 1;
		shapeEdit.nShapeID = mode;
		shapeInfoMap.put( 131072, shapeEdit );

		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}
	
	
	@Override
	public final void setShadowDistance(int x, int y)
	{
		styleDelegate.setShadowDistance( x, y );
	}
	
	@Override
	public final int getFrameCount()
	{
        // The engine's quick-style frame type is reset to 0 before the query, the frame type
        // setEffectLevel uses on its non-type-4 branch. The returned value is the shape preset,
        // and a missing entry throws NullPointerException at the read.
        evInterface.EV().getShapeQuickStyleInfo().nQuickStyleFrameType = 0;
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 1 );
		SHAPE_QUICK_STYLE quickStyleInfo = (SHAPE_QUICK_STYLE)shapeInfoMap.get( 1 );
		return quickStyleInfo.nShapePreset ;
	}
	
	@Override
	public final void setShadowTransparency(int transparency, int alpha)
	{
		styleDelegate.setShadowTransparency( transparency, alpha );
	}
	
	
	/**
	 * Created on first use and then reused, so each getTransition call returns the same object. A
	 * caller holding an earlier result sees it overwritten by the next call.
	 */
	private SlideTransitionParams gradientInfo;	
	@Override
	public final SlideTransitionParams getTransition() 
	{
		if( gradientInfo == null )
			gradientInfo = new SlideTransitionParams( this );
		
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 2 );
		SHAPE_FILL fillInfo = (SHAPE_FILL)shapeInfoMap.get( 2 );

		// The angle is reported as direction and the gradient type as speed. Stop colours, which
		// setTransition takes from duration and delay, are not read back.
		gradientInfo.direction = fillInfo.stGradientFill.nGradientAngle;
		gradientInfo.speed = fillInfo.stGradientFill.nGradientType;

		// type becomes FROM_CENTER only for gradient direction 9. Any other value leaves the type from
		// the previous call or from construction.
		switch (fillInfo.stGradientFill.nGradientDirection)
		{
			case 9				: gradientInfo.type =  SlideTransitionType.FROM_CENTER; break;
			
			default	: 	break;
		}
		
		return gradientInfo;
	}
	
	@Override
	public final void setSoftEdgeRadius(int radius) 
	{
		styleDelegate.setSoftEdgeRadius( radius );
	}
	
	@Override
	public final boolean isEffectEnabled() 
	{
		// True exactly when the fill has a picture texture detail struct, the same condition
		// setBitmap needs before it can apply a bitmap.
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 2 );
		SHAPE_FILL fillInfo = (SHAPE_FILL)shapeInfoMap.get( 2 );

		return fillInfo.stPictureFill.stPictureTextureDetail != null;
	}
	
	@Override
	public final void setGlowRadius(int radius) 
	{
		styleDelegate.setGlowRadius( radius );
	}
	
	@Override
	public final void setShadowAngle(int angle) 
	{
		styleDelegate.setShadowAngle( angle );
	}

	@Override
	public final void setImageAlpha(int alpha)	
	{
		styleDelegate.setImageAlpha( alpha );
	}
	
	@Override
	public final void setMultiSelect( boolean multiSelect )
	{
		// The engine takes 1 to turn multi-select on and 0 to turn it off.
		if( multiSelect )
			evInterface.ISetMultiSelect( 1 );
		else
			evInterface.ISetMultiSelect( 0 );
	}

	@Override
	public final void setImageSharpen(int sharpen) 
	{
		styleDelegate.setImageSharpen( sharpen );
	}
	
	@Override
	public final void setFrameGroup( boolean group )
	{
		// Grouping sends 1 and ungrouping sends 2, not 0.
		if( group )
			evInterface.ISetFrameGroup( 1 );
		else
			evInterface.ISetFrameGroup( 2 );
	}
	
	@Override
	public final void setReflectSize(int size)
	{
		styleDelegate.setReflectSize( size );
	}
	
	@Override
	public final void setReflectDistance(int distance)
	{
		styleDelegate.setReflectDistance( distance );
	}
	
	@Override
	public final void setReflectTransparency(int transparency)
	{
		styleDelegate.setReflectTransparency( transparency );
	}
	
	@Override
	public final ShapeShadowPosition getShadowStyle()
	{
		return styleDelegate.getShadowStyle();
	}
	
	@Override
	public final void setShapeOutline( int width )
	{
		styleDelegate.setShapeOutline( width );
	}
	
	@Override
	public final ShapeReflectPreset getReflectStyle()
	{
		return styleDelegate.getReflectStyle();
	}
	
	
	
	@Override
	public final void setShapeTint(int tint) 
	{
		styleDelegate.setShapeTint( tint );
	}
	
	@Override
	public final ShapeGlowInfo getGlowStyle()
	{
		// A new ShapeGlowInfo bound to this handler is passed in on each call, so results from
		// separate calls are distinct objects.
		return styleDelegate.getGlowStyle( new ShapeGlowInfo( this ) );
	}
	
	@Override
	public final void setShapeBrightness(int brightness) 
	{
		styleDelegate.setShapeBrightness( brightness );
	}
	
	@Override
	public final ShapeShadowInfo getSoftEdgeStyle()
	{
		// As with getGlowStyle, a fresh ShapeShadowInfo is handed to the delegate on each call.
		return styleDelegate.getSoftEdgeStyle( new ShapeShadowInfo( this ) );
	}
	
	@Override
	public final ShapeBevelType getBevelStyle()
	{
		return styleDelegate.getBevelStyle();
	}
	
	@Override
	public final float getRotationAngle()
	{
		return styleDelegate.getRotationAngle();
	}
	
	@Override
	public final ShapeRotationPreset getRotationStyle()
	{
		return styleDelegate.getRotationStyle();
	}
	
	@Override
	public final int getArrangeIndex()
	{
		return styleDelegate.getArrangeIndex();
	}

	@Override
	public final ShapeFillType getFillStyle()
	{
		return styleDelegate.getFillStyle();
	}
	
	@Override
	public final long getFillColor()
	{
		return styleDelegate.getFillColor();
	}
	
	@Override
	public final boolean isObjectClicked()
	{
		// Asks the sheet engine directly rather than going through the shape info map.
		return evInterface.ISheetIsObjClicked();
	}

	/**
	 * Line style of the editors whose list pairs a dash type with a compound type (positions 8
	 * and up are compound lines): both go to the engine in one setShapeInfo call.
	 */
	@Override
	public final void setEffectLevel(int dashType, int compoundType)
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 8 );
		SHAPE_LINE_STYLE lineStyle = (SHAPE_LINE_STYLE)shapeInfoMap.get( 8 );
		lineStyle.nDashType = dashType;
		lineStyle.nCompoundType = compoundType;
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}

	@Override
	public final void setEffectStep(int compoundType)
	{
		// Only the compound type changes; the current dash type read with the map is written back
		// unchanged.
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 8 );
		SHAPE_LINE_STYLE lineStyle = (SHAPE_LINE_STYLE)shapeInfoMap.get( 8 );
		lineStyle.nCompoundType = compoundType;
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}

	@Override
	public final void setDashType(int dashType)
	{
		// Only the dash type changes; the compound type keeps its current value.
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 8 );
		SHAPE_LINE_STYLE lineStyle = (SHAPE_LINE_STYLE)shapeInfoMap.get( 8 );
		lineStyle.nDashType = dashType;
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}

	@Override
	public final void setLineTransparency(int transparency)
	{
		// Selector 4 gives only the line colour entry, whose solid transparency is replaced.
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 4 );
		SHAPE_LINE_COLOR lineColor = (SHAPE_LINE_COLOR)shapeInfoMap.get( 4 );
		lineColor.nSolidTransparency = transparency;
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}

	/**
	 * Fill transparency: a picture fill (selector 3) takes it as picture transparency, any other
	 * fill as solid transparency, as ShapeFormatUtil.getFillTransparency reads them back.
	 */
	@Override
	public final void setTransparency(int transparency)
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 2 );
		SHAPE_FILL fillInfo = (SHAPE_FILL)shapeInfoMap.get( 2 );
		if (fillInfo.nFillSelector == 3)
			fillInfo.stPictureFill.nPictureTransparency = transparency;
		else
			fillInfo.nSolidTransparency = transparency;
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}

	/**
	 * Colour 0 is the colour panels' "no colour": it sets no fill (selector 0). Any other colour
	 * becomes a solid fill (selector 1) of that colour.
	 */
	@Override
	public final void setFillColor(int color)
	{
		Hashtable<Integer, Object> shapeInfoMap = EvShapeInterfaceUtil.getShapeInfo( 2 );
		SHAPE_FILL fillInfo = (SHAPE_FILL)shapeInfoMap.get( 2 );
		if (color == 0) {
			fillInfo.nFillSelector = 0;
		} else {
			fillInfo.nFillSelector = 1;
			fillInfo.nSolidColor.nColor = color;
			// Clearing the theme palette index along with the colour mirrors the line colour write
			// in setEffectRange.
			fillInfo.nSolidColor.nThemePaletteIndex = 0;
		}
		EvShapeInterfaceUtil.setShapeInfo( shapeInfoMap, true );
	}
}
