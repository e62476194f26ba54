/*
 * Public entry point for character and paragraph formatting, exposed as one lazily created
 * instance per class loader. getInstance always builds a ParagraphApiImpl, so callers program
 * against these abstract methods and never pick the implementation. The package-private
 * constructor keeps subclasses inside this package.
 */
package com.privenex.engine.api.font;

public abstract class ParagraphApi {
	/**
	 * volatile so that a thread seeing a non-null value also sees a fully constructed object under
	 * double-checked locking.
	 */
	private static volatile ParagraphApi instance;

	ParagraphApi() { }
	
	public static ParagraphApi getInstance() {
		// The unlocked check keeps later calls free of locking; the second check inside the lock
		// stops two threads that both saw null from creating two instances.
		if(instance == null) {
			synchronized (ParagraphApi.class) {
				if(instance == null) {
					instance = new ParagraphApiImpl();
				}
			}
			return instance;
		} else {
			return instance;
		}
	}
	
	public abstract void setFontSize(float fontSize);
	public abstract void setFontColor(int color);
	public abstract void setFontSpacing(int lineSpace, int lineType);
	public abstract void setNumbering(int docType, int listType, int count);
	public abstract void setCharFormat(FontInfo fontInfo);
	public abstract void setBorderLine(BorderLineStyle borderLineStyle, boolean isApply);
	
	public abstract void setLineSpacing(LineSpacingType lineSpacingType, double dbLineSpaceValue, boolean firstMode);
	public abstract void setAlignment(Alignment alignmentType);
	public abstract void setTextFlow(TextFlow textFlowType);
	public abstract void setFontName(String fontName);
	public abstract void setBold(boolean isSelected);

	public abstract void resetFormat();
	public abstract void setFontWeight(int weight);
	public abstract void setBulletNumbering(int docType, int listType);
	public abstract void clearStyle();
	public abstract void setUnderline(boolean isSelected);
	public abstract void setCharSpacing(int value);
	public abstract void clearStrike();
	public abstract void setStrike(boolean isSelected);
	public abstract void setHighlight(int color);
	public abstract void resetHighlight();
	public abstract void setIndent(int nMarginValue);
	public abstract void resetShade();
	public abstract void setLeftMargin(int nMarginValue);
	public abstract FontInfo getCharFormat();
	public abstract void setRightMargin(int nMarginValue);
	public abstract int getShadingColor();
	public abstract void setFirstLineIndent(int nFirstLineIndentValue);
	public abstract String[] getFontNames();
	public abstract void setParaTopSpacing(int nValue);
	public abstract void setWordWrap();
	public abstract void setParaBottomSpacing(int nValue);
	public abstract ParagraphAttributes getParagraphAttributes();
	public abstract void setFontStyle(int type);
	public abstract int getStyleIndex();
	
	public abstract void setItalic(boolean isSelected);
}
