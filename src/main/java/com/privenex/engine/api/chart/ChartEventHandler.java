/*
 * Setters read one selector's struct from the shape info table, change some fields and write it
 * back as a one-entry table; style getters map the engine's integer back to an enum constant by
 * position, guarded by a range check. Enum ordinals go to the engine directly, so each enum's
 * constant order must follow the engine's numbering.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvShapeInterfaceUtil;

import java.util.Hashtable;

/**
 * Shape formatting of the selected object, shared by the shape, image-effect and media
 * managers: each value is read from or written to the engine's shape info table, one selector
 * at a time, or set with its own engine call.
 */
final class ChartEventHandler extends DocumentTypeHelper {

	/**
	 * Last arrange order set; the engine does not report it back.
	 */
	private int arrangeIndex = 0;

	ChartEventHandler() {}

	/**
	 * Reads the table entry of one selector (1, 2, 4 ... 0x4000, see EvShapeInterfaceUtil).
	 */
	@SuppressWarnings("unchecked")
	private static Object getInfo(int selector) {
		// The utility hands back a table for the selector; only the entry stored under that same
		// key is taken.
		Hashtable<Integer, Object> info = (Hashtable<Integer, Object>) EvShapeInterfaceUtil.getShapeInfo(selector);
		return info.get(selector);
	}

	private static void setInfo(int selector, Object value) {
		// A new table with one entry, so the call carries only this selector's struct.
		Hashtable<Integer, Object> info = new Hashtable<Integer, Object>();
		info.put(selector, value);
		EvShapeInterfaceUtil.setShapeInfo(info, false);
	}

	final void setTextWrap(ShapeTextWrap textWrap) {
		evInterface.ISetTextWrapType(textWrap.ordinal());
	}

	final void setAlignment(ShapeAlignType align) {
		// The second argument is always 0 here.
		evInterface.ISetMultiObjectAlign(align.ordinal(), 0);
	}

	final void setArrangeOrder(ShapeArrangeOrder order) {
		// Stored before the engine call, so getArrangeIndex returns the last order requested, for
		// example 2 after the third constant.
		arrangeIndex = order.ordinal();
		evInterface.ISetObjPos(arrangeIndex);
	}

	final int getArrangeIndex() {
		return arrangeIndex;
	}

	final void setBevelType(ShapeBevelType type) {
		EV.SHAPE_3D_FORMAT format = (EV.SHAPE_3D_FORMAT) getInfo(0x100);
		// The utility builds the struct to write from the current 3-D format and the bevel
		// ordinal.
		setInfo(0x100, EvShapeInterfaceUtil.getDefault3DFormat(format, type.ordinal()));
	}

	final ShapeBevelType getBevelStyle() {
		EV.SHAPE_3D_FORMAT format = (EV.SHAPE_3D_FORMAT) getInfo(0x100);
		ShapeBevelType[] types = ShapeBevelType.values();
		// A value outside the enum's range, negative or past the last constant, gives NONE instead
		// of an index error.
		return format.nBevelTopType >= 0 && format.nBevelTopType < types.length ? types[format.nBevelTopType] : ShapeBevelType.NONE;
	}

	/**
	 * Reset puts both values back to 0; otherwise both are written.
	 */
	final void setBrightnessContrast(int brightness, int contrast, boolean isReset) {
		EV.SHAPE_PICTURE_CORRECTION correction = (EV.SHAPE_PICTURE_CORRECTION) getInfo(0x400);
		// The preset field is zeroed whenever explicit brightness and contrast are written.
		correction.nBrightnessContrastPreset = 0;
		// Example: isReset true with brightness 40 and contrast 10 writes 0 and 0; false writes 40
		// and 10.
		correction.nBrightness = isReset ? 0 : brightness;
		correction.nContrast = isReset ? 0 : contrast;
		setInfo(0x400, correction);
	}

	final void setShapeBrightness(int brightness) {
		EV.SHAPE_PICTURE_CORRECTION correction = (EV.SHAPE_PICTURE_CORRECTION) getInfo(0x400);
		correction.nBrightnessContrastPreset = 0;
		// Only brightness changes; the contrast already in the struct goes back as read.
		correction.nBrightness = brightness;
		setInfo(0x400, correction);
	}

	final void setImageSharpen(int sharpen) {
		EV.SHAPE_PICTURE_CORRECTION correction = (EV.SHAPE_PICTURE_CORRECTION) getInfo(0x400);
		correction.nSoftenSharpenPreset = 0;
		// Same pattern for sharpness: preset zeroed, value replaced, the rest of the struct kept.
		correction.nSoftenSharpen = sharpen;
		setInfo(0x400, correction);
	}

	final void setShapeTint(int tint) {
		// These two setters read their struct through a dedicated engine getter, yet still write
		// it through the table, under 0x800 and 0x1000.
		EV.SHAPE_PICTURE_COLOR color = evInterface.IGetShapePictureColorInfo();
		color.nColorScalePreset = 0;
		color.nColorScale = tint;
		setInfo(0x800, color);
	}

	final void setImageAlpha(int alpha) {
		EV.SHAPE_ARTISTIC_EFFECT effect = evInterface.IGetShapeArtisticEffectInfo();
		effect.nTransparency = alpha;
		setInfo(0x1000, effect);
	}

	final void setShapeOutline(int width) {
		EV.SHAPE_LINE_STYLE line = (EV.SHAPE_LINE_STYLE) getInfo(8);
		// Line style sits under selector 8; only its width is replaced.
		line.nWidth = width;
		setInfo(8, line);
	}

	final void setShadowPosition(ShapeShadowPosition position) {
		EV.SHAPE_SHADOW shadow = (EV.SHAPE_SHADOW) getInfo(0x10);
		// The new shadow comes from the utility, given the current shadow and the position
		// ordinal.
		setInfo(0x10, EvShapeInterfaceUtil.getShadowInfo(shadow, position.ordinal()));
	}

	final ShapeShadowPosition getShadowStyle() {
		EV.SHAPE_SHADOW shadow = (EV.SHAPE_SHADOW) getInfo(0x10);
		ShapeShadowPosition[] positions = ShapeShadowPosition.values();
		return shadow.nPreset >= 0 && shadow.nPreset < positions.length ? positions[shadow.nPreset] : ShapeShadowPosition.NONE;
	}

	final void setShadowDistance(int distance, int angle) {
		EV.SHAPE_SHADOW shadow = (EV.SHAPE_SHADOW) getInfo(0x10);
		// Angle is also written by setShadowAngle; whichever call runs last decides it.
		shadow.nDistance = distance;
		shadow.nAngle = angle;
		setInfo(0x10, shadow);
	}

	final void setShadowTransparency(int transparency, int blur) {
		EV.SHAPE_SHADOW shadow = (EV.SHAPE_SHADOW) getInfo(0x10);
		shadow.nTransparency = transparency;
		shadow.nBlur = blur;
		setInfo(0x10, shadow);
	}

	final void setShadowAngle(int angle) {
		EV.SHAPE_SHADOW shadow = (EV.SHAPE_SHADOW) getInfo(0x10);
		shadow.nAngle = angle;
		setInfo(0x10, shadow);
	}

	final void setReflectPreset(ShapeReflectPreset preset) {
		EV.SHAPE_REFLECTION reflection = (EV.SHAPE_REFLECTION) getInfo(0x20);
		reflection.nPreset = preset.ordinal();
		setInfo(0x20, reflection);
	}

	final ShapeReflectPreset getReflectStyle() {
		EV.SHAPE_REFLECTION reflection = (EV.SHAPE_REFLECTION) getInfo(0x20);
		ShapeReflectPreset[] presets = ShapeReflectPreset.values();
		// Unlike the other style getters, an out-of-range reflection preset gives null, not a
		// constant, so callers must test for null.
		return reflection.nPreset >= 0 && reflection.nPreset < presets.length ? presets[reflection.nPreset] : null;
	}

	final void setReflectSize(int size) {
		EV.SHAPE_REFLECTION reflection = (EV.SHAPE_REFLECTION) getInfo(0x20);
		reflection.nSize = size;
		setInfo(0x20, reflection);
	}

	final void setReflectDistance(int distance) {
		EV.SHAPE_REFLECTION reflection = (EV.SHAPE_REFLECTION) getInfo(0x20);
		reflection.nDistance = distance;
		setInfo(0x20, reflection);
	}

	final void setReflectTransparency(int transparency) {
		EV.SHAPE_REFLECTION reflection = (EV.SHAPE_REFLECTION) getInfo(0x20);
		reflection.nTransparency = transparency;
		setInfo(0x20, reflection);
	}

	final void setGlowRadius(int radius) {
		EV.SHAPE_GLOW glow = (EV.SHAPE_GLOW) getInfo(0x40);
		glow.nSize = radius;
		setInfo(0x40, glow);
	}

	/**
	 * Fills the given holder with the glow size and transparency and returns it.
	 */
	final ShapeGlowInfo getGlowStyle(ShapeGlowInfo info) {
		EV.SHAPE_GLOW glow = (EV.SHAPE_GLOW) getInfo(0x40);
		// Narrowed to int by a cast before it goes into the holder.
		info.size = (int) glow.nSize;
		info.rate = glow.nTransparency;
		return info;
	}

	final void setSoftEdgeRadius(int radius) {
		EV.SHAPE_SOFTEDGE softEdge = (EV.SHAPE_SOFTEDGE) getInfo(0x80);
		softEdge.nSize = radius;
		setInfo(0x80, softEdge);
	}

	/**
	 * Fills the given holder with the soft edge preset and size and returns it.
	 */
	final ShapeShadowInfo getSoftEdgeStyle(ShapeShadowInfo info) {
		EV.SHAPE_SOFTEDGE softEdge = (EV.SHAPE_SOFTEDGE) getInfo(0x80);
		// Soft edge values reuse the shadow holder, in its style and scale fields.
		info.style = softEdge.nPreset;
		info.scale = softEdge.nSize;
		return info;
	}

	final void setRotationPreset(ShapeRotationPreset preset) {
		EV.SHAPE_3D_ROTATION rotation = (EV.SHAPE_3D_ROTATION) getInfo(0x200);
		// Like the bevel, the rotation struct is rebuilt by the utility from the current one and
		// the preset ordinal.
		setInfo(0x200, EvShapeInterfaceUtil.getDefault3DRotation(rotation, preset.ordinal()));
	}

	final ShapeRotationPreset getRotationStyle() {
		EV.SHAPE_3D_ROTATION rotation = (EV.SHAPE_3D_ROTATION) getInfo(0x200);
		ShapeRotationPreset[] presets = ShapeRotationPreset.values();
		return rotation.nPreset >= 0 && rotation.nPreset < presets.length ? presets[rotation.nPreset] : ShapeRotationPreset.NONE;
	}

	final float getRotationAngle() {
		EV.SHAPE_SIZE size = (EV.SHAPE_SIZE) getInfo(0x4000);
		// Rotation is taken from the size group, selector 0x4000, not the 3-D rotation group.
		return size.nRotation;
	}

	final ShapeFillType getFillStyle() {
		EV.SHAPE_FILL fill = (EV.SHAPE_FILL) getInfo(2);
		ShapeFillType[] types = ShapeFillType.values();
		return fill.nFillSelector >= 0 && fill.nFillSelector < types.length ? types[fill.nFillSelector] : ShapeFillType.NONE;
	}

	final long getFillColor() {
		EV.SHAPE_FILL fill = (EV.SHAPE_FILL) getInfo(2);
		// Solid colour is returned whatever the fill selector says.
		return fill.nSolidColor.nColor;
	}
}
