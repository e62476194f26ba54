/*
 * Implements MediaController by forwarding most shape-effect setters and getters to a
 * ChartEventHandler it owns. The loop flag, multi-select and frame grouping instead talk to the
 * engine interface directly. Loop handling reads the current MEDIA_INFO record, changes one field
 * and writes the whole record back.
 */
package com.privenex.engine.api.chart;

import com.privenex.office.evengine.EV.MEDIA_INFO;

final class DefaultMediaController extends MediaController {

	/**
	 * Created once in the constructor and never reassigned, so every delegated call on this
	 * controller reaches the same handler.
	 */
	private ChartEventHandler mediaStore;

	DefaultMediaController() {
		super();
		this.mediaStore = new ChartEventHandler();
	}

	@Override
	public final void setBrightnessContrast(int nBrightness, int nContrast, boolean bValueChange) {
		mediaStore.setBrightnessContrast(nBrightness, nContrast, bValueChange);
	}

	@Override
	public final void setBevelType(ShapeBevelType beveltype) {
		mediaStore.setBevelType(beveltype);
	}

	@Override
	public final void setRotationPreset(ShapeRotationPreset rotation) {
		mediaStore.setRotationPreset(rotation);
	}

	@Override
	public final void setAlignment(ShapeAlignType align) {
		mediaStore.setAlignment(align);
	}

	@Override
	public final void setArrangeOrder(ShapeArrangeOrder order) {
		mediaStore.setArrangeOrder(order);
	}

	@Override
	public final void setReflectPreset(ShapeReflectPreset tpresent) {
		mediaStore.setReflectPreset(tpresent);
	}

	@Override
	public final void setShadowPosition(ShapeShadowPosition present) {
		mediaStore.setShadowPosition(present);
	}

	@Override
	public final void setTextWrap(ShapeTextWrap nTextWrap) {
		mediaStore.setTextWrap(nTextWrap);
	}

	@Override
	public final void setLoop(boolean bLoop) {
		// Read-modify-write: fetching the current record first keeps its other fields when the
		// updated copy is written back.
		MEDIA_INFO mediaInfo = evInterface.IGetMediaInfo();
		mediaInfo.bLoop = bLoop;
		evInterface.ISetMediaInfo(mediaInfo);
	}

	@Override
	public final void setShadowDistance(int x, int y) {
	}

	@Override
	public final void setShadowTransparency(int nTrans, int nBlur) {
		mediaStore.setShadowTransparency(nTrans, nBlur);
	}

	@Override
	public final boolean isLoop() {
		// Reads the engine's record on each call, and nothing is cached here.
		MEDIA_INFO mediaInfo = evInterface.IGetMediaInfo();
		return mediaInfo.bLoop;
	}

	@Override
	public final void setSoftEdgeRadius(int radius) {
		mediaStore.setSoftEdgeRadius(radius);
	}

	@Override
	public final void setGlowRadius(int radius) {
		mediaStore.setGlowRadius(radius);
	}

	@Override
	public final void setShadowAngle(int angle) {
		mediaStore.setShadowAngle(angle);
	}

	@Override
	public final void setImageAlpha(int nAlpha) {
		mediaStore.setImageAlpha(nAlpha);
	}

	@Override
	public final void setMultiSelect(boolean multiSelect) {
		// The boolean is sent as 1 for true and 0 for false.
		if (multiSelect) {
			evInterface.ISetMultiSelect(1);
		} else {
			evInterface.ISetMultiSelect(0);
		}
	}

	@Override
	public final void setImageSharpen(int sharpen) {
		mediaStore.setImageSharpen(sharpen);
	}

	@Override
	public final void setFrameGroup(boolean nGroup) {
		// Grouping sends 1 and ungrouping sends 2, not 0.
		if (nGroup) {
			evInterface.ISetFrameGroup(1);
		} else {
			evInterface.ISetFrameGroup(2);
		}
	}

	@Override
	public final ShapeShadowPosition getShadowStyle() {
		return mediaStore.getShadowStyle();
	}

	@Override
	public final void setShapeOutline(int nOutline) {
		mediaStore.setShapeOutline(nOutline);
	}

	@Override
	public final ShapeReflectPreset getReflectStyle() {
		return mediaStore.getReflectStyle();
	}

	@Override
	public final void setShapeTint(int nTint) {
		mediaStore.setShapeTint(nTint);
	}

	@Override
	public final ShapeGlowInfo getGlowStyle() {
		// A new ShapeGlowInfo owned by this controller is passed in for the handler to fill, and
		// callers get the handler's return value.
		return mediaStore.getGlowStyle(new ShapeGlowInfo(this));
	}

	@Override
	public final void setShapeBrightness(int nBrightness) {
		mediaStore.setShapeBrightness(nBrightness);
	}

	@Override
	public final ShapeShadowInfo getSoftEdgeStyle() {
		// Soft-edge data comes back in a ShapeShadowInfo built here with this controller as its
		// owner.
		return mediaStore.getSoftEdgeStyle(new ShapeShadowInfo(this));
	}

	@Override
	public final ShapeBevelType getBevelStyle() {
		return mediaStore.getBevelStyle();
	}

	@Override
	public final float getRotationAngle() {
		return mediaStore.getRotationAngle();
	}

	@Override
	public final ShapeRotationPreset getRotationStyle() {
		return mediaStore.getRotationStyle();
	}

	@Override
	public final int getArrangeIndex() {
		return mediaStore.getArrangeIndex();
	}

	@Override
	public final ShapeFillType getFillStyle() {
		return mediaStore.getFillStyle();
	}

	@Override
	public final long getFillColor() {
		return mediaStore.getFillColor();
	}

	@Override
	public final void setReflectSize(int nSize) {
		mediaStore.setReflectSize(nSize);
	}

	@Override
	public final void setReflectDistance(int nDistance) {
		mediaStore.setReflectDistance(nDistance);
		
	}

	@Override
	public final void setReflectTransparency(int transparency) {
		mediaStore.setReflectTransparency(transparency);
		
	}

	@Override
	public final boolean isObjectClicked() {
		// Always returns false; this controller does not ask the engine about a clicked object.
		return false;
	}
}
