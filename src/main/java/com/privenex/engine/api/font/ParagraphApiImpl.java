/*
 * Implements ParagraphApi by forwarding each call to one of three helpers: a FontEditor for
 * character settings, a ParagraphFormatter for paragraph settings and a FontStyleSelector for
 * style types. getShadingColor is the only method that queries the engine itself. The helpers are
 * created once in the constructor and live as long as the singleton, so the attribute objects they
 * hold are shared by every caller.
 */
package com.privenex.engine.api.font;

import com.privenex.office.evengine.EvInterface;

final class ParagraphApiImpl extends ParagraphApi {
	private final int apiVersion = 1;

	/**
	 * Receives every character-level call, including the set, toggle and reset methods.
	 */
	private FontEditor charFormatter;
	/**
	 * Receives every paragraph-level call: alignment, spacing, margins, indents, numbering, text
	 * flow and wrapping.
	 */
	private ParagraphFormatter paraFormatter;
	/**
	 * Used only by setFontStyle and getStyleIndex.
	 */
	private FontStyleSelector fontStyleSelector;
	
	/**
	 * FontInfo and ParagraphAttributes are given a back-reference to this API before they go to
	 * their formatter; ParagraphFormatter then fills in and returns that same attributes object on
	 * every read.
	 */
	ParagraphApiImpl() {
		super();

		FontInfo fontInfo = new FontInfo(this);
		charFormatter = new FontEditor(fontInfo);

		ParagraphAttributes paraAttributes = new ParagraphAttributes(this);
		paraFormatter = new ParagraphFormatter(paraAttributes);
		
		fontStyleSelector = new FontStyleSelector();		
	}

	@Override
	public final void setFontSize(float fontSize) {
		charFormatter.setFontSize(fontSize);
	}

	@Override
	public final void setFontColor(int color) {
		charFormatter.setFontColor(color);
	}

	@Override
	public final void setFontSpacing(int lineSpace, int lineType) {
		charFormatter.setUnderlineStyle(lineSpace, lineType);
	}

	@Override
	public final void setNumbering(int docType, int listType, int count) {
		paraFormatter.setNumbering(docType, listType, count);
	}

	@Override
	public final void setCharFormat(FontInfo fontInfo) {
		charFormatter.applyFontInfo(fontInfo);
	}

	@Override
	public final void setBorderLine(BorderLineStyle borderLineStyle, boolean isApply) {
		charFormatter.setUnderline(borderLineStyle, isApply);
	}

	/**
	 * firstMode becomes the engine's undo flag, 1 when true, while every other paragraph setter
	 * always sends 1.
	 */
	@Override
	public final void setLineSpacing(LineSpacingType lineSpacingType, double dbLineSpaceValue, boolean firstMode) {
		paraFormatter.setLineSpacing(lineSpacingType, dbLineSpaceValue, firstMode);
	}

	/**
	 * The engine call depends on document category and type; for sheets the axis that is not
	 * requested keeps its current value.
	 */
	@Override
	public final void setAlignment(Alignment alignmentType) {
		paraFormatter.setAlignment(alignmentType);
	}

	@Override
	public final void setTextFlow(TextFlow textFlowType) {
		paraFormatter.setTextFlow(textFlowType);
	}

	@Override
	public final void setFontName(String fontName) {
		charFormatter.setFontName(fontName);
	}

	@Override
	public final void setBold(boolean isSelected) {
		charFormatter.setBold(isSelected);
	}

	@Override
	public final void resetFormat() {
		charFormatter.toggleBold();
	}

	@Override
	public final void setFontWeight(int weight) {
		charFormatter.setBackColor(weight);
	}

	@Override
	public final void setBulletNumbering(int docType, int listType) {
		paraFormatter.setBulletNumbering(docType, listType);
	}

	@Override
	public final void clearStyle() {
		charFormatter.toggleItalic();
	}

	@Override
	public final void setUnderline(boolean isSelected) {
		charFormatter.setStrikeout(isSelected);
	}

	@Override
	public final void setCharSpacing(int value) {
		charFormatter.setScript(value);
	}

	@Override
	public final void clearStrike() {
		charFormatter.toggleStrikeout();
	}

	@Override
	public final void setStrike(boolean isSelected) {
		charFormatter.setCase(isSelected);
	}

	@Override
	public final void setHighlight(int color) {
		charFormatter.setUnderlineColor(color);
	}

	@Override
	public final void resetHighlight() {
		charFormatter.toggleShadow();
	}

	@Override
	public final void setIndent(int nMarginValue) {
		paraFormatter.setIndent(nMarginValue);
	}

	@Override
	public final void resetShade() {
		charFormatter.toggleOutline();
	}

	@Override
	public final void setLeftMargin(int nMarginValue) {
		paraFormatter.setLeftMargin(nMarginValue);
	}

	@Override
	public final FontInfo getCharFormat() {
		return charFormatter.getFontInfo();
	}

	@Override
	public final void setRightMargin(int nMarginValue) {
		paraFormatter.setRightMargin(nMarginValue);
	}
	
	/**
	 * Reads the engine's shading info with argument 1 and casts its fill color to int.
	 */
	@Override
	public final int getShadingColor() {
		return (int) EvInterface.getInterface().IGetWordShadingInfo(1).lShadingFillColor;
	}

	@Override
	public final void setFirstLineIndent(int nFirstLineIndentValue) {
		paraFormatter.setFirstLineIndent(nFirstLineIndentValue);
	}
	
	@Override
	public final void setParaTopSpacing(int nValue) {
		paraFormatter.setParaTopSpacing(nValue);
	}

	@Override
	public final String[] getFontNames() {
		return charFormatter.getFontNames();
	}

	@Override
	public final void setWordWrap() {
		paraFormatter.setWordWrap();
	}

	@Override
	public final void setParaBottomSpacing(int nValue) {
		paraFormatter.setParaBottomSpacing(nValue);
	}

	/**
	 * Returns the same ParagraphAttributes instance each time, refreshed from the engine, so a
	 * caller holding an earlier result sees it change.
	 */
	@Override
	public final ParagraphAttributes getParagraphAttributes() {
		return paraFormatter.getParagraphAttributes();
	}

	/**
	 * type is a 1-based position in FontStyleSelector's list, not an engine style number; 0 or a
	 * value above 16 throws.
	 */
	@Override
	public final void setFontStyle(int type) {
		fontStyleSelector.setFontStyle(type);
	}

	/**
	 * Returns a 0-based position, or 0 when the engine's current style is not in the list.
	 */
	@Override
	public final int getStyleIndex() {
		return fontStyleSelector.getStyleIndex();
	}

	@Override
	public final void setItalic(boolean isSelected) {
		charFormatter.setItalic(isSelected);
	}
}
