/*
 * Reads and writes a page's borders, watermark and background fill by translating between this
 * API's plain objects and the engine's structures. Each getter fetches the engine structure,
 * refills one cached object (one BorderSettings per layer, one Watermark, one GradientFill) and
 * returns that same object, so later calls overwrite what earlier callers hold. Each setter
 * fetches the current engine structure, overwrites some of its fields and sends it back, so fields
 * it does not touch keep their engine values.
 */
package com.privenex.engine.api.g;

import com.privenex.office.evengine.EV.SHAPE_FILL;
import com.privenex.office.evengine.EV.WATERMARK;
import com.privenex.office.evengine.EV.WORDBORDER;

final class PageStyleImpl extends PageStyleManager {

	// all layers of borders
	private BorderSettings textBorder;
	private BorderSettings paragraphBorder;
	private BorderSettings pageBorder;

	// watermark
	private Watermark wm;
	/**
	 * Cached result of getGradient, created on first call and refilled on each later call.
	 */
	private GradientFill gradient;
	
	/**
	 * Engine border selectors for the three layers, passed to IGetWordBorder and written into
	 * nSelector by setBorder.
	 */
	private final int indexText = 0;
	private final int indexParagraph = 1;
	private final int indexPage = 2;

	PageStyleImpl() {}

	/**
	 * Returns the cached BorderSettings for the target, created on first use, after refilling it
	 * from the engine's border for that layer.
	 */
	@Override
	public BorderSettings getBorder(final BorderTarget target) {
		// This starting value is replaced in every branch below, so a text border that is still
		// null gets created there.
		BorderSettings borderSetting = textBorder;
		if (target == BorderTarget.PARAGRAPH) {
			if (paragraphBorder == null) {
				borderSetting = paragraphBorder = new BorderSettings(this);
			} else {
				borderSetting = paragraphBorder;
			}
		}
		else if (target == BorderTarget.PAGE) {
			if (pageBorder == null) {
				borderSetting = pageBorder = new BorderSettings(this);
			} else {
				borderSetting = pageBorder;
			}
		}
		else {
			if (textBorder == null) {
				borderSetting = textBorder = new BorderSettings(this);
			} else {
				borderSetting = textBorder;
			}
		}
		int nIndex = indexText;
		switch (target) {
			case TEXT:
				nIndex = indexText;
				break;
			case PARAGRAPH:
				nIndex = indexParagraph;
				break;
			case PAGE:
				nIndex = indexPage;
				break;
			default:
		}
		WORDBORDER evBorder = evInterface.IGetWordBorder(nIndex);
		borderSetting.target	= target;
		borderSetting.borderType= evBorder.nBorderType;
		// Only the top edge's line style, width and color are read, because setBorder writes one
		// value to all four edges.
		borderSetting.lineStyle = evBorder.stTopBorder.nLineStyle;
		// An engine line style of -1 is reported as 0.
		if(borderSetting.lineStyle == -1) {
			borderSetting.lineStyle = 0;
		}
		borderSetting.widthPrefix = evBorder.stTopBorder.nWidthPrefix;
		borderSetting.color = evBorder.stTopBorder.nColor;
		borderSetting.topSpace = evBorder.stTopBorder.nSpace;
		borderSetting.leftSpace = evBorder.stLeftBorder.nSpace;
		borderSetting.rightSpace = evBorder.stRightBorder.nSpace;
		borderSetting.bottomSpace = evBorder.stBottomBorder.nSpace;
		borderSetting.offsetFrom = evBorder.nOffsetFrom;

		return borderSetting;
	}

	/**
	 * Overwrites the engine border for the target layer with one style, width and color on all
	 * four edges, plus per-edge spacing and the offset, then sends it back.
	 */
	@Override
	public void setBorder(final BorderSettings setting) {
		int nIndexTo = indexText;
		switch (setting.target) {
			case TEXT:
				nIndexTo = indexText;
				break;
			case PARAGRAPH:
				nIndexTo = indexParagraph;
				break;
			case PAGE:
				nIndexTo = indexPage;
				break;
			default:
		}
		WORDBORDER evBorder = evInterface.IGetWordBorder(nIndexTo);
		evBorder.nSelector = nIndexTo;
		evBorder.nBorderType = setting.borderType;
		evBorder.stTopBorder.nLineStyle = setting.lineStyle;
		evBorder.stTopBorder.nWidthPrefix = setting.widthPrefix;
		evBorder.stTopBorder.nColor = setting.color;

		evBorder.stLeftBorder.nLineStyle = setting.lineStyle;
		evBorder.stLeftBorder.nWidthPrefix = setting.widthPrefix;
		evBorder.stLeftBorder.nColor = setting.color;

		evBorder.stRightBorder.nLineStyle = setting.lineStyle;
		evBorder.stRightBorder.nWidthPrefix = setting.widthPrefix;
		evBorder.stRightBorder.nColor = setting.color;

		evBorder.stBottomBorder.nLineStyle = setting.lineStyle;
		evBorder.stBottomBorder.nWidthPrefix = setting.widthPrefix;
		evBorder.stBottomBorder.nColor = setting.color;

		evBorder.stTopBorder.nSpace = setting.topSpace;
		evBorder.stLeftBorder.nSpace = setting.leftSpace;
		evBorder.stRightBorder.nSpace = setting.rightSpace;
		evBorder.stBottomBorder.nSpace = setting.bottomSpace;
		// Every edge is marked as existing whatever the border type.
		evBorder.stTopBorder.bExist = true;
		evBorder.stLeftBorder.bExist = true;
		evBorder.stRightBorder.bExist = true;
		evBorder.stBottomBorder.bExist = true;
		evBorder.nOffsetFrom = setting.offsetFrom;
		
		evInterface.ISetWordBorder(evBorder);
	}

	/**
	 * Switches the background to gradient, selector 2, and copies stopCount stops, which must fit
	 * both the ten-entry arrays of gradientFill and the engine's stop array.
	 */
	@Override
	public void setGradient(final GradientFill gradientFill) {
		SHAPE_FILL fill = evInterface.IGetPageColor();
		fill.nFillSelector = 2;
		// Blur settings are fixed here rather than taken from gradientFill.
		fill.stGradientFill.nGBlur = 255;
		fill.stGradientFill.nGBlurCenter = 50;
		fill.stGradientFill.nGradientStopNumbers = gradientFill.stopCount;
		for (int i = 0; i < gradientFill.stopCount; i++) {
			fill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor = gradientFill.colors[i];
			fill.stGradientFill.stGradientStop[i].nGradientStopLocation = gradientFill.locations[i];
			// Direction, type and angle are assigned inside the loop, so with stopCount 0 the
			// engine keeps its earlier values.
			fill.stGradientFill.nGradientDirection = gradientFill.direction;
			fill.stGradientFill.nGradientType = gradientFill.gradientType;
			fill.stGradientFill.nGradientAngle = gradientFill.angle;
		}
		evInterface.ISetWordBackgroundColor(fill);
	}

	/**
	 * Maps NONE to 0, IMAGE to 1 and TEXT to 2, then copies every other field whatever the type; a
	 * null type throws in the switch.
	 */
	@Override
	public void setWatermark(final Watermark _wm) {
		WATERMARK evWatermark = evInterface.IGetWatermark();
		switch (_wm.type) {
			case NONE:
				evWatermark.nSelector = 0;
				break;
			case TEXT:
				evWatermark.nSelector = 2;
				break;
			case IMAGE:
				evWatermark.nSelector = 1;
				break;
			default:
				break;
		}
		evWatermark.strImagePath = _wm.imagePath;
		evWatermark.bitmap = _wm.bitmap;
		evWatermark.nScale = _wm.scale;
		evWatermark.nTextSize = _wm.textSize;
		evWatermark.nColor.nColor = _wm.color;
		evWatermark.strFont = _wm.font;
		evWatermark.strText = _wm.text;
		evWatermark.bWashout = _wm.washout;
		evWatermark.bSemitransparent = _wm.semitransparent;
		evWatermark.bLayoutHorizontal = _wm.horizontalLayout;
		evInterface.ISetWatermark(evWatermark);
	}

	@Override
	public void setSolidColor(final int color) {
		SHAPE_FILL fill = evInterface.IGetPageColor();
		// If the page is already solid with this exact color, nothing is sent.
		if ((fill.nFillSelector == 1) && (fill.nSolidColor.nColor == color)) {
			// nothing
		} else {
			// A color of 0 or -1 clears the fill: it returns at once if no fill is set, otherwise
			// the selector becomes 0 and the color is still stored; any other color, such as
			// 0x00FF00, makes the fill solid.
			if (color == 0 || color == -1) {
				if(0 == fill.nFillSelector) {
					return;
				} else {
					fill.nFillSelector = 0;
				}
			} else {
				fill.nFillSelector = 1;
			}
			fill.nSolidColor.nColor = color;
			fill.nSolidColor.nThemePaletteIndex = 0;
			evInterface.ISetWordBackgroundColor(fill);
		}
	}

	/**
	 * Switches the background to a picture fill, selector 3, using the given file path.
	 */
	@Override
	public void setPicture(String szImagePath) {
		SHAPE_FILL fill = evInterface.IGetPageColor();
		fill.nFillSelector	=	3;
		fill.stPictureFill.stPictureTextureDetail.nPictureTextureSelector = 1;
		fill.stPictureFill.stPictureTextureDetail.szPictureFilePath = szImagePath;
		evInterface.ISetWordBackgroundColor(fill);
	}

	/**
	 * Refills the cached Watermark from the engine; an unknown selector leaves the type as it was,
	 * which is null on the first call.
	 */
	@Override
	public Watermark getWatermark() {
		WATERMARK evWatermark = evInterface.IGetWatermark();
		if (wm == null) {
			wm = new Watermark(this);
		}
		switch (evWatermark.nSelector) {
			case 0:
				wm.type = WatermarkType.NONE;
				break;
			case 1:
				wm.type = WatermarkType.IMAGE;
				break;
			case 2:
				wm.type = WatermarkType.TEXT;
				break;
			default:
				break;
		}
		wm.imagePath = evWatermark.strImagePath;
		wm.bitmap = evWatermark.bitmap;
		wm.scale = evWatermark.nScale;
		wm.textSize = evWatermark.nTextSize;
		// The engine color is narrowed to int by the cast.
		wm.color = (int) evWatermark.nColor.nColor;
		wm.font = evWatermark.strFont;
		wm.text = evWatermark.strText;
		wm.washout = evWatermark.bWashout;
		wm.semitransparent = evWatermark.bSemitransparent;
		wm.horizontalLayout = evWatermark.bLayoutHorizontal;

		return wm;
	}


	/**
	 * Any selector other than 1, 2 or 3, including 0, gives NONE.
	 */
	@Override
	public FillType getFillType() {
		SHAPE_FILL fill = evInterface.IGetPageColor();
		FillType filltype = FillType.NONE;
		switch (fill.nFillSelector) {
			case 1:
				filltype = FillType.SOLID;
				break;
			case 2:
				filltype = FillType.GRADIENT;
				break;
			case 3:
				filltype = FillType.PICTURE;
				break;
			default:
				break;
		}
		return filltype;
	}
	
	/**
	 * Returns the stored color whatever the fill type, so after a solid fill is cleared with
	 * setSolidColor(0) it reports 0.
	 */
	@Override
	public long getSolidColor() {
		return evInterface.IGetPageColor().nSolidColor.nColor;
	}

	/**
	 * Refills the cached gradient; the angle is not read back, and entries past the new stopCount
	 * keep values from earlier calls.
	 */
	@Override
	public GradientFill getGradient() {
		if (gradient == null) {
			gradient = new GradientFill(this);
		}
		SHAPE_FILL fill = evInterface.IGetPageColor();
		gradient.stopCount = fill.stGradientFill.nGradientStopNumbers;
		for (int i = 0; i < fill.stGradientFill.nGradientStopNumbers; i++) {
			gradient.colors[i] = fill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor;
			gradient.locations[i] = fill.stGradientFill.stGradientStop[i].nGradientStopLocation;
			gradient.direction = fill.stGradientFill.nGradientDirection;
			gradient.gradientType = fill.stGradientFill.nGradientType;;
		}

		return gradient;
	}
}
