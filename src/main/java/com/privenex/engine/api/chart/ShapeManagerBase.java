/*
 * Declares the formatting operations that ImageEffectManager and ShapeManager share, since both
 * extend it, on top of DocumentTypeHelper. Setters take either plain ints or the enums of this
 * package, and the getters return those enums, a rotation angle, an arrange index or a fill color.
 * ShapeManagerImpl overrides every one of these methods and forwards most of them to its
 * ChartEventHandler. ShapeGlowInfo and ShapeShadowInfo take a manager of this type as their owner,
 * which ties getGlowStyle and getSoftEdgeStyle results to the instance that produced them. The
 * package-private constructor keeps subclasses inside this package.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class ShapeManagerBase extends DocumentTypeHelper {
	
	ShapeManagerBase() {}
	
	public abstract void setBrightnessContrast( int brightness, int contrast, boolean isReset );
	public abstract void setTextWrap( ShapeTextWrap textWrap );
	public abstract void setAlignment( ShapeAlignType aligns );
	public abstract void setArrangeOrder( ShapeArrangeOrder order );
	public abstract void setBevelType( ShapeBevelType type );
	public abstract void setRotationPreset( ShapeRotationPreset preset );
	public abstract void setReflectPreset( ShapeReflectPreset styleNumber );
	public abstract void setShadowPosition( ShapeShadowPosition style );
	public abstract void setShadowDistance(int offset, int angle);
	public abstract void setShadowTransparency(int offsetStart, int offsetEnd);
	public abstract void setSoftEdgeRadius(int radius);
	public abstract void setGlowRadius(int radius);
	public abstract void setShadowAngle(int angle);
	public abstract void 	setMultiSelect(boolean bMulti);
	public abstract void setImageAlpha(int alpha);
	public abstract void setFrameGroup(boolean bFrameGroup);
	public abstract void setImageSharpen(int sharpen);
	public abstract void setReflectSize(int percentage);
	public abstract void setReflectDistance(int distance);
	public abstract void setReflectTransparency(int transparency);
	public abstract ShapeShadowPosition getShadowStyle();
	public abstract void setShapeOutline(int width);
	public abstract ShapeReflectPreset getReflectStyle();
	public abstract void setShapeTint(int percentage);
	public abstract ShapeGlowInfo getGlowStyle();
	public abstract void setShapeBrightness(int percentage);
	public abstract ShapeShadowInfo getSoftEdgeStyle();
	public abstract ShapeBevelType getBevelStyle();
	public abstract float getRotationAngle();
	public abstract ShapeRotationPreset getRotationStyle();
	public abstract int getArrangeIndex();
	public abstract ShapeFillType getFillStyle();
	public abstract long getFillColor();
	public abstract boolean isObjectClicked();

}
