package com.privenex.office.evengine;

/**
 * Holds one sub-object per shape format area, all built with the same owner and reset or copied
 * together.
 */
public class EV$SHAPE_PROPERTY implements Cloneable  {
	final EV	owner;
	
	/**
	 * Every sub-object is created here, so a new instance has no null sub-object fields;
	 * nFormatSelector starts at Java's default of 0.
	 */
	public EV$SHAPE_PROPERTY(EV ev) {
		owner = ev;
		shapeQuickStyleInfo = new EV$SHAPE_QUICK_STYLE(owner);
		shapeFillInfo = new EV$SHAPE_FILL(owner);
		shapeLineColorInfo = new EV$SHAPE_LINE_COLOR(owner);
		shapeLineStyleInfo = new EV$SHAPE_LINE_STYLE(owner);
		shapeShadowInfo = new EV$SHAPE_SHADOW(owner);
		shapeReflectionInfo = new EV$SHAPE_REFLECTION(owner);
		shapeGlowInfo = new EV$SHAPE_GLOW(owner);
		shapeSoftEdgeInfo = new EV$SHAPE_SOFTEDGE(owner);
		shape3DFormatInfo = new EV$SHAPE_3D_FORMAT(owner);
		shape3DRotationInfo = new EV$SHAPE_3D_ROTATION(owner);
		shapePictureCorrectionInfo = new EV$SHAPE_PICTURE_CORRECTION(owner);
		shapePictureColorInfo = new EV$SHAPE_PICTURE_COLOR(owner);
		shapeArtisticEffectInfo = new EV$SHAPE_ARTISTIC_EFFECT(owner);
		shapeCroppingInfo = new EV$SHAPE_CROPPING(owner);
		shapeSizeInfo = new EV$SHAPE_SIZE(owner);
		shapeLocationInfo = new EV$SHAPE_LOCATION(owner);
		shapeTextboxInfo = new EV$SHAPE_TEXTBOX(owner);
		shapeEditInfo = new EV$SHAPE_EDIT(owner);
		shapePictureCompression = new EV$SHAPE_PICTURE_COMPRESSION(owner);
	}
	
	int nFormatSelector;
	EV$SHAPE_QUICK_STYLE shapeQuickStyleInfo;
	EV$SHAPE_FILL shapeFillInfo;
	EV$SHAPE_LINE_COLOR shapeLineColorInfo;
	EV$SHAPE_LINE_STYLE shapeLineStyleInfo;
	EV$SHAPE_SHADOW shapeShadowInfo;
	EV$SHAPE_REFLECTION shapeReflectionInfo;
	EV$SHAPE_GLOW shapeGlowInfo;
	EV$SHAPE_SOFTEDGE shapeSoftEdgeInfo;
	EV$SHAPE_3D_FORMAT shape3DFormatInfo;
	EV$SHAPE_3D_ROTATION shape3DRotationInfo;
	EV$SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;
	EV$SHAPE_PICTURE_COLOR shapePictureColorInfo; 
	EV$SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;
	EV$SHAPE_CROPPING shapeCroppingInfo;
	EV$SHAPE_SIZE shapeSizeInfo;
	EV$SHAPE_LOCATION shapeLocationInfo;
	EV$SHAPE_TEXTBOX shapeTextboxInfo;
	EV$SHAPE_EDIT shapeEditInfo;
	EV$SHAPE_PICTURE_COMPRESSION shapePictureCompression;
	
	/**
	 * Resets each sub-object in place rather than replacing it, so references to these sub-objects
	 * held elsewhere see the reset values. The null checks cover fields set to null after
	 * construction.
	 */
	void clear() { 
		nFormatSelector = 0;
		if (shapeQuickStyleInfo != null) shapeQuickStyleInfo.clear();
		if (shapeFillInfo != null) shapeFillInfo.clear();
		if (shapeLineColorInfo != null) shapeLineColorInfo.clear();
		if (shapeLineStyleInfo != null) shapeLineStyleInfo.clear();
		if (shapeShadowInfo != null) shapeShadowInfo.clear();
		if (shapeReflectionInfo != null) shapeReflectionInfo.clear();
		if (shapeGlowInfo != null) shapeGlowInfo.clear();
		if (shapeSoftEdgeInfo != null) shapeSoftEdgeInfo.clear();
		if (shape3DFormatInfo != null) shape3DFormatInfo.clear();
		if (shape3DRotationInfo != null) shape3DRotationInfo.clear();
		if (shapePictureCorrectionInfo != null) shapePictureCorrectionInfo.clear();
		if (shapePictureColorInfo != null) shapePictureColorInfo.clear();
		if (shapeArtisticEffectInfo != null) shapeArtisticEffectInfo.clear();
		if (shapeCroppingInfo != null) shapeCroppingInfo.clear();
		if (shapeSizeInfo != null) shapeSizeInfo.clear();
		if (shapeLocationInfo != null) shapeLocationInfo.clear();
		if (shapeTextboxInfo != null) shapeTextboxInfo.clear();
		if (shapeEditInfo != null) shapeEditInfo.clear();
		if (shapePictureCompression != null) shapePictureCompression.clear();
	}

	/**
	 * super.clone copies nFormatSelector and the owner reference. Each non-null sub-object is then
	 * cloned, so changes to the copy's sub-objects do not reach this instance's sub-objects. A
	 * null field stays null in the copy. How deep each sub-object copy goes depends on that
	 * sub-object's own clone().
	 */
	protected EV$SHAPE_PROPERTY clone() throws CloneNotSupportedException 
	{
		EV$SHAPE_PROPERTY clone = (EV$SHAPE_PROPERTY)super.clone();
		if (shapeQuickStyleInfo != null) clone.shapeQuickStyleInfo = this.shapeQuickStyleInfo.clone();
		if (shapeFillInfo != null) clone.shapeFillInfo = this.shapeFillInfo.clone();
		if (shapeLineColorInfo != null) clone.shapeLineColorInfo = this.shapeLineColorInfo.clone();
		if (shapeLineStyleInfo != null) clone.shapeLineStyleInfo = this.shapeLineStyleInfo.clone();
		if (shapeShadowInfo != null) clone.shapeShadowInfo = this.shapeShadowInfo.clone();
		if (shapeReflectionInfo != null) clone.shapeReflectionInfo = this.shapeReflectionInfo.clone();
		if (shapeGlowInfo != null) clone.shapeGlowInfo = this.shapeGlowInfo.clone();
		if (shapeSoftEdgeInfo != null) clone.shapeSoftEdgeInfo = this.shapeSoftEdgeInfo.clone();
		if (shape3DFormatInfo != null) clone.shape3DFormatInfo = this.shape3DFormatInfo.clone();
		if (shape3DRotationInfo != null) clone.shape3DRotationInfo = this.shape3DRotationInfo.clone();
		if (shapePictureCorrectionInfo != null) clone.shapePictureCorrectionInfo = this.shapePictureCorrectionInfo.clone();
		if (shapePictureColorInfo != null) clone.shapePictureColorInfo = this.shapePictureColorInfo.clone();
		if (shapeArtisticEffectInfo != null) clone.shapeArtisticEffectInfo = this.shapeArtisticEffectInfo.clone();
		if (shapeCroppingInfo != null) clone.shapeCroppingInfo = this.shapeCroppingInfo.clone();
		if (shapeSizeInfo != null) clone.shapeSizeInfo = this.shapeSizeInfo.clone();
		if (shapeLocationInfo != null) clone.shapeLocationInfo = this.shapeLocationInfo.clone();
		if (shapeTextboxInfo != null) clone.shapeTextboxInfo = this.shapeTextboxInfo.clone();
		if (shapeEditInfo != null) clone.shapeEditInfo = this.shapeEditInfo.clone();
		if (shapePictureCompression != null) clone.shapePictureCompression = this.shapePictureCompression.clone();
		return clone;
	}
}
