/*
 * Moves shape formatting between the document engine and a Hashtable whose keys are single
 * selector bits (1, 2, 4, … 131072), with each value being the engine struct for that format.
 * getShapeInfo reads the formats named by a bit mask through EvInterface and files each one under
 * its bit. setShapeInfo takes such a table, rebuilds the mask from the keys it holds, copies the
 * structs into the engine's SHAPE_PROPERTY object and sends it back in one ISetShapeProperty call.
 * The getDefault* and getShadowInfo helpers fill a caller-supplied struct from a preset index and
 * return that same object, so it can be placed in a table for setShapeInfo. Every member is
 * static, and the class keeps no state between calls.
 */
package com.privenex.office.evengine;

import com.privenex.base.DebugLog;

import java.util.Hashtable;

/**
 * Every member is static, so the class is used without an instance; the method bodies use literal
 * selector bits and preset numbers rather than names from the implemented interfaces.
 */
public class EvShapeInterfaceUtil implements E.EV_SHAPE_SHADOW_PRESET, E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHAPE_3DFORMAT_BEVELTYPE_PRESET ,E.EV_SHAPE_3DROTATION_PRESET{

	private static final String LOG_TAG = "SHAPE";
	private static final boolean LOG_TRACE = false;
	
	/**
	 * Walks the same bit-keyed table layout that getShapeInfo builds and setShapeInfo consumes,
	 * checking keys 1 through 65536 in ascending order. Each present key's value is cast to its
	 * matching struct type, so a value of another type throws ClassCastException here, and the
	 * whole pass is bracketed by two separator calls.
	 */
	private static void TraceLog (Hashtable shapeInfo) {
		// A null table returns before anything is logged, including the separators.
		if (shapeInfo == null) {
			return;
		}
		DebugLog.logSeparator();

		// Hashtable.get autoboxes the int literal to Integer, so only entries whose keys are
		// Integer values are found; a table keyed by Long or Short matches nothing in this method
		// or in setShapeInfo.
		if(shapeInfo.get(1) != null) {
			EV.SHAPE_QUICK_STYLE stInfo = (EV.SHAPE_QUICK_STYLE) shapeInfo.get(1);
			String msg = "QuickStyleInfo [nQuickStyleFrameType : " + stInfo.nQuickStyleFrameType
						+ " , nShapePreset : " + stInfo.nShapePreset 
						+ " , nLinePreset : " + stInfo.nLinePreset
						+ " , nPicturePreset : " + stInfo.nPicturePreset
						+ "]";
			DebugLog.logTrace();
		}
		
		if(shapeInfo.get(2) != null) {
			shapeInfo.get(2);
		}
		
		if(shapeInfo.get(4) != null) {
			shapeInfo.get(4);
		}
		
		if(shapeInfo.get(8) != null) {
			EV.SHAPE_LINE_STYLE stInfo = (EV.SHAPE_LINE_STYLE) shapeInfo.get(8);
			String msg = "LineStyleInfo [nWidth : " + stInfo.nWidth
						+ " , nCompoundType : " + stInfo.nCompoundType
						+ " , nDashType : " + stInfo.nDashType
						+ " , nCapType : " + stInfo.nCapType
						+ " , nJoinType : " + stInfo.nJoinType
						+ "]";
			DebugLog.logTrace();
			
			msg = "LineStyleInfo ArrowInfo [nBeginType : " + stInfo.stArrow.nBeginType
					+ " , nEndType : " + stInfo.stArrow.nEndType
					+ " , nBeginSize : " + stInfo.stArrow.nBeginSize
					+ " , nEndSize : " + stInfo.stArrow.nEndSize
					+ "]";
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(16) != null) {
			EV.SHAPE_SHADOW stInfo = (EV.SHAPE_SHADOW) shapeInfo.get(16);
			// A color set by getShadowInfo prints here as ffffffffff000000 rather than ff000000,
			// because the stored long carries the sign-extended high bits.
			String msg = "ShadowInfo [nPreset : " + stInfo.nPreset 
					+ " , nColor : " + Long.toHexString(stInfo.nColor.nColor)
					+ " , nTransparency : " + stInfo.nTransparency
					+ " , nSize : " + stInfo.nSize
					+ " , nBlur : " + stInfo.nBlur
					+ " , nAngle : " + stInfo.nAngle
					+ " , nDistance : " + stInfo.nDistance
					+ "]";
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(32) != null) {
			EV.SHAPE_REFLECTION stInfo = (EV.SHAPE_REFLECTION) shapeInfo.get(32);
			String msg = "ReflectionInfo [nPreset : " + stInfo.nPreset 
					+ " , nTransparency : " + stInfo.nTransparency
					+ " , nSize : " + stInfo.nSize					
					+ " , nDistance : " + stInfo.nDistance
					+ " , nBlur : " + stInfo.nBlur
					+ "]";
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(64) != null) {
			EV.SHAPE_GLOW stInfo = (EV.SHAPE_GLOW) shapeInfo.get(64);
			String msg = "GlowInfo [nPreset : " + stInfo.nPreset 
					+ " , nColor : " + Long.toHexString(stInfo.nColor.nColor)
					+ " , nSize : " + stInfo.nSize					
					+ " , nTransparency : " + stInfo.nTransparency
					+ "]";
			DebugLog.logTrace();
		}

		if (shapeInfo.get(128) != null) {
			EV.SHAPE_SOFTEDGE stInfo = (EV.SHAPE_SOFTEDGE) shapeInfo.get(128);
			String msg = "SoftEdgeInfo [nPreset : " + stInfo.nPreset 
					+ " , nSize : " + stInfo.nSize
					+ "]";
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(256) != null) {
			EV.SHAPE_3D_FORMAT stInfo = (EV.SHAPE_3D_FORMAT) shapeInfo.get(256);
			String msg = "3DFormatInfo [nBevelTopType : " + stInfo.nBevelTopType
					+ " , nBevelTopWidth : " + stInfo.nBevelTopWidth
					+ " , nBevelTopHeight : " + stInfo.nBevelTopHeight
					+ " , nBevelBottomType : " + stInfo.nBevelBottomType
					+ " , nBevelBottomWidth : " + stInfo.nBevelBottomWidth
					+ " , nBevelBottomHeight : " + stInfo.nBevelBottomHeight
					+ " , nDepthColor : " + Long.toHexString(stInfo.nDepthColor.nColor)
					+ " , nBackDepth : " + stInfo.nBackDepth
					+ " , nContourColor : " + Long.toHexString(stInfo.nContourColor.nColor)
					+ " , nContourSize : " + stInfo.nContourSize
					+ " , nSurfaceMaterial : " + stInfo.nSurfaceMaterial
					+ " , nSurfaceLight : " + stInfo.nSurfaceLight
					+ " , nSurfaceAngle : " + stInfo.nSurfaceAngle
					+ "]";
			DebugLog.logTrace();
		}

		if (shapeInfo.get(512) != null) {
			EV.SHAPE_3D_ROTATION stInfo = (EV.SHAPE_3D_ROTATION) shapeInfo.get(512);
			String msg = "3DRotationInfo [nPreset : " + stInfo.nPreset 
					+ " , n3DCameraType : " + stInfo.n3DCameraType
					+ " , nXRotation : " + stInfo.nXRotation
					+ " , nYRotation : " + stInfo.nYRotation
					+ " , nZRotation : " + stInfo.nZRotation
					+ " , nPerspectiveAngle : " + stInfo.nPerspectiveAngle
					+ " , nObjectPos : " + stInfo.nObjectPos
					+ "]";
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(1024) != null) {
			EV.SHAPE_PICTURE_CORRECTION stInfo = (EV.SHAPE_PICTURE_CORRECTION) shapeInfo.get(1024);
			String msg = "PictureCorrectionInfo [nSoftenSharpen : " + stInfo.nSoftenSharpen 
					+ " , nBrightness : " + stInfo.nBrightness
					+ " , nContrast : " + stInfo.nContrast
					+ "]";
			DebugLog.logTrace();
		}
		
		// Keys 2048, 4096 and 8192 trigger only a trace call; their values are never read or cast,
		// so any object type passes here.
		if (shapeInfo.get(2048) != null) {
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(4096) != null) {
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(8192) != null) {
			DebugLog.logTrace();
		}

		if (shapeInfo.get(16384) != null) {
			EV.SHAPE_SIZE stInfo = (EV.SHAPE_SIZE) shapeInfo.get(16384);
			String msg = "SizeInfo [nWidth : " + stInfo.nWidth 
					+ " , nHeight : " + stInfo.nHeight
					+ " , bFlip : " + stInfo.bFlip
					+ " , bMirror : " + stInfo.bMirror
					+ " , nRotation : " + stInfo.nRotation
					+ "]";
			DebugLog.logTrace();
		}
		
		// Keys 32768 and 65536 are handled the same way, with a bare trace call and no cast.
		if (shapeInfo.get(32768) != null) {
			DebugLog.logTrace();
		}
		
		if (shapeInfo.get(65536) != null) {
			DebugLog.logTrace();
		}
		
		DebugLog.logSeparator();
	}
	
	/**
	 * Sets the top bevel of the given struct from a selection number and returns the same object.
	 * For selection 0 no field is touched, so a null argument comes back as null; any other
	 * selection needs a non-null struct.
	 */
	public static EV.SHAPE_3D_FORMAT getDefault3DFormat( EV.SHAPE_3D_FORMAT  shape3DFormat, int nSelectShape3DFormat){
		
		// Cases 1 to 12 and the default branch all store the selection itself, so any nonzero
		// value, negative or above 12, ends up unchanged in nBevelTopType (7 gives 7, 40 gives
		// 40).
		switch(nSelectShape3DFormat){
		
			// Zero does not clear a bevel type already present in the struct; it only leaves the
			// struct as received.
			case 0:
				// no bevel
				break;
			case 1:
				shape3DFormat.nBevelTopType = 1;
				break;
			case 2:
				shape3DFormat.nBevelTopType = 2;
				break;
			case 3:
				shape3DFormat.nBevelTopType = 3;
				break;
			case 4:
				shape3DFormat.nBevelTopType = 4;
				break;
			case 5:
				shape3DFormat.nBevelTopType = 5;
				break;
			case 6:
				shape3DFormat.nBevelTopType = 6;
				break;
			case 7:
				shape3DFormat.nBevelTopType = 7;
				break;
			case 8:
				shape3DFormat.nBevelTopType = 8;
				break;
			case 9:
				shape3DFormat.nBevelTopType = 9;
				break;
			case 10:
				shape3DFormat.nBevelTopType = 10;
				break;
			case 11:
				shape3DFormat.nBevelTopType = 11;
				break;
			case 12:
				shape3DFormat.nBevelTopType = 12;
				break;
			default:
				shape3DFormat.nBevelTopType = nSelectShape3DFormat;
				break;
			
		}
		// Any nonzero selection overwrites top width and height with 10 each; for selection 0 they
		// keep whatever the caller had set.
		if( nSelectShape3DFormat != 0){
			shape3DFormat.nBevelTopWidth = 10;
			shape3DFormat.nBevelTopHeight = 10;
		}
		return shape3DFormat;
		
	}
	
	/**
	 * set attribute of 3D Rotation 
	 * 
	 * @param shape3DRotation 3D Rotation object
	 * @param rotationIdx attribute preset index
	 * 
	 * @return the given 3D Rotation object
	 */
	public static EV.SHAPE_3D_ROTATION getDefault3DRotation(EV.SHAPE_3D_ROTATION shape3DRotation, int rotationIdx){
		// The trace call runs before the struct is examined, so it happens even for an index that
		// matches no case.
		DebugLog.logTrace();
		// Indexes 0 to 10 each set the preset and all three rotation angles, and every angle used
		// lies between 0 and 359. An index outside that range matches no case and returns the
		// struct unchanged. Camera type, perspective angle and object position are never written.
		switch(rotationIdx){		
		case 0:
			//None Selected
			shape3DRotation.nPreset = 0;
			shape3DRotation.nXRotation = 0;
			shape3DRotation.nYRotation = 0;
			shape3DRotation.nZRotation = 0;
			break;
		case 1:
			// Example: index 1 maps to preset 9 with X 26, Y 18, Z 0; index 7 maps to preset 4
			// with X 314, Y 324, Z 60. Index numbers and preset numbers differ.
			shape3DRotation.nPreset = 9;
			shape3DRotation.nXRotation = 26;
			shape3DRotation.nYRotation = 18;
			shape3DRotation.nZRotation = 0;
			break;
		case 2:
			shape3DRotation.nPreset = 7;
			shape3DRotation.nXRotation = 334;
			shape3DRotation.nYRotation = 18;
			shape3DRotation.nZRotation= 0;
			break;
			
		case 3:
			shape3DRotation.nPreset = 2;
			shape3DRotation.nXRotation = 45;
			shape3DRotation.nYRotation = 35;
			shape3DRotation.nZRotation= 0;
			break;			
		case 4:
			shape3DRotation.nPreset = 3;
			shape3DRotation.nXRotation = 315;
			shape3DRotation.nYRotation = 35;
			shape3DRotation.nZRotation= 0;
			break;				
			
		case 5:
			shape3DRotation.nPreset = 6;
			shape3DRotation.nXRotation = 64;
			shape3DRotation.nYRotation = 18;
			shape3DRotation.nZRotation= 0;
			break;	
		case 6:
			shape3DRotation.nPreset = 10;
			shape3DRotation.nXRotation = 296;
			shape3DRotation.nYRotation = 18;
			shape3DRotation.nZRotation= 0;
			break;
			
		case 7:
			shape3DRotation.nPreset = 4;
			shape3DRotation.nXRotation = 314;
			shape3DRotation.nYRotation = 324;
			shape3DRotation.nZRotation= 60;
			break;			
		case 8:
			shape3DRotation.nPreset = 5;
			shape3DRotation.nXRotation = 314;
			shape3DRotation.nYRotation = 35;
			shape3DRotation.nZRotation= 299;
			break;
			
		case 9:
			shape3DRotation.nPreset = 11;
			shape3DRotation.nXRotation = 53;
			shape3DRotation.nYRotation = 301;
			shape3DRotation.nZRotation = 302;
			break;	
		
		case 10:
			shape3DRotation.nPreset = 8;
			shape3DRotation.nXRotation = 306;
			shape3DRotation.nYRotation = 301;
			shape3DRotation.nZRotation = 57;
			break;
		}
		return shape3DRotation;
	}
	
	/**
	 * get Shape shdow info
	 * 
	 * @param stShadow Shadow info object
	 * @param nPresetShadowStyle shdow preset 
	 * 
	 * @return object that include shadow style info 
	 */
	public static EV.SHAPE_SHADOW getShadowInfo( EV.SHAPE_SHADOW stShadow, int nPresetShadowStyle){
		// The locals start at zero, so a preset number with no case writes all zeros, including
		// color 0 instead of the black value the cases use, while nPreset still records the
		// requested number.
		long	nColor = 0;
		int 	nTransparency = 0;
		float	nSize = 0;
		float	nBlur = 0;
		float 	nAngle = 0;
		float	nDistance = 0;
				
		// Example: preset 3 gives transparency 60, size 100, blur 4, angle 180, distance 3.
		// Presets 3 to 10 differ only in angle, and so do presets 12 to 19.
		switch(nPresetShadowStyle){
		case 0:
			// 0xff000000 is a negative int literal; widening it to long sign-extends it, so the
			// stored value is 0xFFFFFFFFFF000000L, whose low 32 bits are 0xFF000000.
			nColor = 0xff000000;
			nTransparency = 0;
			nSize = 0;
			nBlur = 0;
			nAngle = 0;
			nDistance = 0;
			break;
		case 1:
			nColor = 0xff000000;
			nTransparency = 57;
			nSize = 100;
			nBlur = 4;
			nAngle = 90;
			nDistance = 4;
			break;
		case 2:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 9;
			nAngle = 0;
			nDistance = 9;
			break;
		case 3:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 180;
			nDistance = 3;
			break;
		case 4:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 0;
			nDistance = 3;
			break;
		case 5:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 270;
			nDistance = 3;
			break;
		case 6:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 90;
			nDistance = 3;
			break;
		case 7:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 45;
			nDistance = 3;
			break;
		case 8:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 135;
			nDistance = 3;
			break;
		case 9:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 315;
			nDistance = 3;
			break;
		case 10:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 100;
			nBlur = 4;
			nAngle = 225;
			nDistance = 3;
			break;
		case 11:
			nColor = 0xff000000;
			nTransparency = 60;
			nSize = 102;
			nBlur = 5;
			nAngle = 0;
			nDistance = 0;
			break;
		case 12:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 180;
			nDistance = 4;
			break;
		case 13:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 0;
			nDistance = 4;
			break;
		case 14:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 270;
			nDistance = 4;
			break;
		case 15:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 90;
			nDistance = 4;
			break;
		case 16:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 45;
			nDistance = 4;
			break;
		case 17:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 135;
			nDistance = 4;
			break;
		case 18:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 315;
			nDistance = 4;
			break;
		case 19:
			nColor = 0xff000000;
			nTransparency = 50;
			nSize = 0;
			nBlur = 5;
			nAngle = 225;
			nDistance = 4;
			break;
		case 20:
			nColor = 0xff000000;
			nTransparency = 0;
			nSize = 0;
			nBlur = 9;
			nAngle = 0;
			nDistance = 0;
			break;
		case 21:
			nColor = 0xff000000;
			nTransparency = 80;
			nSize = 100;
			nBlur = 6;
			nAngle = 225;
			nDistance = 0;
			break;
		case 22:
			nColor = 0xff000000;
			nTransparency = 80;
			nSize = 100;
			nBlur = 6;
			nAngle = 315;
			nDistance = 0;
			break;
		case 23:
			nColor = 0xff000000;
			nTransparency = 85;
			nSize = 90;
			nBlur = 12;
			nAngle = 90;
			nDistance = 25;
			break;
		case 24:
			nColor = 0xff000000;
			nTransparency = 80;
			nSize = 100;
			nBlur = 6;
			nAngle = 135;
			nDistance = 1;
			break;
		case 25:
			nColor = 0xff000000;
			nTransparency = 80;
			nSize = 100;
			nBlur = 6;
			nAngle = 45;
			nDistance = 1;
			break;
		// Preset 26 produces the same values as preset 0: black with every size, blur, angle and
		// distance at zero.
		case 26:
			nColor = 0xff000000;
			nTransparency = 0;
			nSize = 0;
			nBlur = 0;
			nAngle = 0;
			nDistance = 0;
			break;
		}
		// All seven fields are written whatever the preset, so both stShadow and its nColor must
		// be non-null. The argument object itself is returned, not a copy made by this method.
		stShadow.nPreset = nPresetShadowStyle;
		stShadow.nColor.nColor = nColor;
		stShadow.nTransparency = nTransparency;
		stShadow.nSize = nSize;
		stShadow.nBlur = nBlur;		
		stShadow.nAngle = nAngle;
		stShadow.nDistance = nDistance;
		
		return stShadow;
	
	}
	
	/** get Shape Attribute
	 * 
	 * @param nFormatSelector bit mask of the requested shape formats
	 * 
	 * @return shape info keyed by selector bit, or null if nFormatSelector is 0
	 */
	public static Hashtable getShapeInfo(int nFormatSelector){
		// Only a zero mask gives null. A mask with nothing but bits this method does not read,
		// such as 0x800, returns an empty table instead.
		if(nFormatSelector == 0)
			return null;
		
		// Keys are stored as autoboxed Integer values equal to the selector bit, which is the key
		// type that setShapeInfo and TraceLog look up.
		Hashtable<Integer, Object> retInfo = new Hashtable<Integer, Object>();
		
		// Each test isolates one bit, and the bits tested sit far below the sign bit, so a set bit
		// always compares greater than zero. Example: a mask of 0x14 makes two engine calls and
		// yields keys 4 and 16.
		if( (nFormatSelector & 1)  > 0 ){
			EV.SHAPE_QUICK_STYLE stShapeQuickStyle = (EV.SHAPE_QUICK_STYLE)EvInterface.getInterface().IGetShapeQuickStyleInfo();
			// Hashtable.put throws NullPointerException on a null value, so an engine getter
			// returning null here fails the whole call rather than leaving the key out.
			retInfo.put(1, stShapeQuickStyle );
		}
		if( (nFormatSelector & 2)  > 0 ){
			EV.SHAPE_FILL stShapeFill = (EV.SHAPE_FILL)EvInterface.getInterface().IGetShapeFillInfo();
			retInfo.put(2, stShapeFill);
		}
		if( (nFormatSelector & 4)  > 0 ){
			EV.SHAPE_LINE_COLOR stShapeLineColor = (EV.SHAPE_LINE_COLOR)EvInterface.getInterface().IGetShapeLineColorInfo();
			retInfo.put(4, stShapeLineColor);
		}
		if( (nFormatSelector & 8)  > 0 ){
			EV.SHAPE_LINE_STYLE stShapeLineStyle = (EV.SHAPE_LINE_STYLE)EvInterface.getInterface().IGetShapeLineStyleInfo();
			retInfo.put(8, stShapeLineStyle);
		}
		if( (nFormatSelector & 0x10)  > 0 ){
			EV.SHAPE_SHADOW stShapeShadow = (EV.SHAPE_SHADOW)EvInterface.getInterface().IGetShapeShadowInfo();
			retInfo.put(16, stShapeShadow);
		}
		if( (nFormatSelector & 0x20)  > 0 ){
			EV.SHAPE_REFLECTION stShapeReflection = (EV.SHAPE_REFLECTION)EvInterface.getInterface().IGetShapeReflectionInfo();
			retInfo.put(32, stShapeReflection);
		}
		if( (nFormatSelector & 0x40)  > 0 ){
			EV.SHAPE_GLOW stShapeGlow = (EV.SHAPE_GLOW)EvInterface.getInterface().IGetShapeGlowInfo();
			retInfo.put(64, stShapeGlow);
		}
		if( (nFormatSelector & 0x80)  > 0 ){
			EV.SHAPE_SOFTEDGE stShapeSoftEdge = (EV.SHAPE_SOFTEDGE)EvInterface.getInterface().IGetShapeSoftEdgeInfo();
			retInfo.put(128, stShapeSoftEdge);
		}
		if( (nFormatSelector & 0x100)  > 0 ){
			EV.SHAPE_3D_FORMAT stShape3DFormat = (EV.SHAPE_3D_FORMAT)EvInterface.getInterface().IGetShape3DFormatInfo();
			retInfo.put(256, stShape3DFormat);
		}
		if( (nFormatSelector & 0x200)  > 0 ){
			EV.SHAPE_3D_ROTATION stShape3DRotation = (EV.SHAPE_3D_ROTATION)EvInterface.getInterface().IGetShape3DRotationInfo();
			retInfo.put(512, stShape3DRotation);
		}
		if( (nFormatSelector & 0x400)  > 0 ){
			EV.SHAPE_PICTURE_CORRECTION stShapePictureCorrection = (EV.SHAPE_PICTURE_CORRECTION)EvInterface.getInterface().IGetShapePictureCorrectionInfo();
			retInfo.put(1024, stShapePictureCorrection);
		}
		//2048, 4096, 8192 skip
		if( (nFormatSelector & 0x4000)  > 0 ){
			// Bits 0x800, 0x1000, 0x2000, 0x8000 and 0x10000 in the mask produce no entry, so a
			// table built here never carries those formats into setShapeInfo.
			EV.SHAPE_SIZE stShapeSize = (EV.SHAPE_SIZE)EvInterface.getInterface().IGetShapeSizeInfo();
			retInfo.put(16384, stShapeSize);
		}
		//32768, 65536 skip
		
		if( (nFormatSelector & 0x20000) > 0 ) {
			// Edit info comes from the interface's Ev field through getShapeEdit, not through an
			// IGet… call like the other formats, and it is stored without a cast.
			EV.SHAPE_EDIT stShapeEdit = EvInterface.getInterface().Ev.getShapeEdit();
			retInfo.put(131072, stShapeEdit);
		}

		return retInfo;
	}
	
	/**
	 * Takes a table keyed like getShapeInfo's result and pushes all the formats it contains to the
	 * engine in a single call. bIsSetTemplateAttr is forwarded to the engine unchanged.
	 */
	public static void setShapeInfo(Hashtable shapeInfo, boolean bIsSetTemplateAttr ){
		// A null or empty table makes no engine call at all.
		if(shapeInfo == null || shapeInfo.isEmpty())
			return;
		
		// Collects one bit for each recognized key, so the mask sent to the engine names exactly
		// the structs that are present.
		int selector = 0;
		
		EV.SHAPE_QUICK_STYLE stQuickStyle = null;		
		EV.SHAPE_FILL stFill = null;
		EV.SHAPE_LINE_COLOR stLineColor = null;
		EV.SHAPE_LINE_STYLE stLineStyle = null;
		EV.SHAPE_SHADOW stShadow = null;
		EV.SHAPE_REFLECTION stReflection = null;
		EV.SHAPE_GLOW stGlow = null;
		EV.SHAPE_SOFTEDGE stSoftEdge = null;
		EV.SHAPE_3D_FORMAT st3DFormat = null;
		EV.SHAPE_3D_ROTATION st3DRotation = null;
		EV.SHAPE_PICTURE_CORRECTION stPictureCorrection = null;
		EV.SHAPE_PICTURE_COLOR stPictureColor = null;
		EV.SHAPE_ARTISTIC_EFFECT stArtisticEffect = null;
		EV.SHAPE_CROPPING stCropping = null;
		EV.SHAPE_SIZE stSize = null;
		EV.SHAPE_LOCATION stLocation = null;
		EV.SHAPE_TEXTBOX stTextBox = null;
		EV.SHAPE_EDIT stEdit = null;

		// Hashtable cannot hold null values, so a non-null get means the key exists. A value of
		// the wrong struct type throws ClassCastException here, before the engine's property
		// object is fetched or changed.
		if(shapeInfo.get(1) != null) {
			stQuickStyle = (EV.SHAPE_QUICK_STYLE) shapeInfo.get(1);
			selector |= 1;
		}
		
		if(shapeInfo.get(2) != null) {
			stFill = (EV.SHAPE_FILL) shapeInfo.get(2);
			selector |= 2;
		}
		
		if(shapeInfo.get(4) != null) {
			stLineColor = (EV.SHAPE_LINE_COLOR) shapeInfo.get(4);
			selector |= 4;
		}
		
		if(shapeInfo.get(8) != null) {
			stLineStyle = (EV.SHAPE_LINE_STYLE) shapeInfo.get(8);
			selector |= 8;
		}		
		
		if (shapeInfo.get(16) != null) {
			stShadow = (EV.SHAPE_SHADOW) shapeInfo.get(16);
			selector |= 0x10;
		}
		
		if (shapeInfo.get(32) != null) {
			stReflection = (EV.SHAPE_REFLECTION) shapeInfo.get(32);
			selector |= 0x20;
		}
		
		if (shapeInfo.get(64) != null) {
			stGlow = (EV.SHAPE_GLOW) shapeInfo.get(64);
			selector |= 0x40;
		}

		if (shapeInfo.get(128) != null) {
			stSoftEdge = (EV.SHAPE_SOFTEDGE) shapeInfo.get(128);
			selector |= 0x80;
		}
		
		if (shapeInfo.get(256) != null) {
			st3DFormat = (EV.SHAPE_3D_FORMAT) shapeInfo.get(256);
			selector |= 0x100;
		}

		if (shapeInfo.get(512) != null) {
			st3DRotation = (EV.SHAPE_3D_ROTATION) shapeInfo.get(512);
			selector |= 0x200;
		}
		
		if (shapeInfo.get(1024) != null) {
			stPictureCorrection = (EV.SHAPE_PICTURE_CORRECTION) shapeInfo.get(1024);
			selector |= 0x400;
		}
		
		if (shapeInfo.get(2048) != null) {
			stPictureColor = (EV.SHAPE_PICTURE_COLOR) shapeInfo.get(2048);
			selector |= 0x800;
		}
		
		if (shapeInfo.get(4096) != null) {
			stArtisticEffect = (EV.SHAPE_ARTISTIC_EFFECT) shapeInfo.get(4096);
			selector |= 0x1000;
		}
		
		if (shapeInfo.get(8192) != null) {
			stCropping = (EV.SHAPE_CROPPING) shapeInfo.get(8192);
			selector |= 0x2000;
		}
		
		if (shapeInfo.get(16384) != null) {
			stSize = (EV.SHAPE_SIZE) shapeInfo.get(16384);
			selector |= 0x4000;
		}
		
		if (shapeInfo.get(32768) != null) {
			stLocation = (EV.SHAPE_LOCATION) shapeInfo.get(32768);
			selector |= 0x8000;
		}
		
		if (shapeInfo.get(65536) != null) {
			stTextBox = (EV.SHAPE_TEXTBOX) shapeInfo.get(65536);
			selector |= 0x10000;
		}

		// Setting the bit before the cast, unlike the other branches, changes nothing, because a
		// failed cast throws before selector is used.
		if (shapeInfo.get(131072) != null) {
			selector |= 0x20000;
			stEdit = (EV.SHAPE_EDIT) shapeInfo.get(131072);
		}
		
		// A table holding only unrecognized keys, for example 3 or 262144, leaves selector at zero
		// and sends nothing.
		if(selector != 0){			
			// Every field of the engine-supplied property object is assigned, with absent formats
			// set to null, so no struct from an earlier call survives in these fields.
			EV.SHAPE_PROPERTY stShapeProperty = EvInterface.getInterface().Ev.getShapeProperty();
			stShapeProperty.nFormatSelector = selector;
			stShapeProperty.shapeQuickStyleInfo = stQuickStyle;
			stShapeProperty.shapeFillInfo= stFill;
			stShapeProperty.shapeLineColorInfo = stLineColor;						
			stShapeProperty.shapeLineStyleInfo = stLineStyle;
			
			stShapeProperty.shapeShadowInfo=stShadow;
			stShapeProperty.shapeReflectionInfo = stReflection;
			stShapeProperty.shapeGlowInfo = stGlow;
			stShapeProperty.shapeSoftEdgeInfo = stSoftEdge;

			stShapeProperty.shape3DFormatInfo = st3DFormat;
			stShapeProperty.shape3DRotationInfo = st3DRotation;
			
			stShapeProperty.shapePictureCorrectionInfo = stPictureCorrection;			
			stShapeProperty.shapePictureColorInfo = stPictureColor;
			stShapeProperty.shapeArtisticEffectInfo = stArtisticEffect;
			stShapeProperty.shapeCroppingInfo = stCropping;
			
			stShapeProperty.shapeSizeInfo = stSize;
			stShapeProperty.shapeLocationInfo = stLocation;
			stShapeProperty.shapeTextboxInfo = stTextBox;
			stShapeProperty.shapeEditInfo = stEdit;
			
			// The mask is passed both as an argument and in nFormatSelector, and the two always
			// hold the same value.
			EvInterface.getInterface().ISetShapeProperty(selector, bIsSetTemplateAttr, stShapeProperty);
		}
		
	}
}
