/*
 * Mutable holder for decoded paragraph settings. Every field starts at NONE, and
 * ParagraphFormatter overwrites only the fields whose engine code it recognises, so the others
 * keep their last value.
 */
package com.privenex.engine.api.font;

public final class ParagraphAttributes {
	/**
	 * Owning API, set once in the constructor.
	 */
	final ParagraphApi paragraphApi;
	public Alignment horizontalAlign;
	public Alignment verticalAlign;
	public LineSpacingType lineSpacingType;
	public TextFlow textFlow;
	public TextFlow bidi;
	
	public ParagraphAttributes(ParagraphApi paragraphApi) {
		this.paragraphApi = paragraphApi;
		horizontalAlign = Alignment.NONE;
		verticalAlign = Alignment.NONE;
		lineSpacingType = LineSpacingType.NONE;
		textFlow = TextFlow.NONE;
		bidi = TextFlow.NONE;
	}
}
