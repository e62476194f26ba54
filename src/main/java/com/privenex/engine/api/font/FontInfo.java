package com.privenex.engine.api.font;

/**
 * Character format of the selection, as the editor's FONT_INFO holds it.
 */
public final class FontInfo {
	final ParagraphApi paragraphApi;
	public String engFontName;
	public String hanFontName;
	public float fontSize;
	public int underlineNum;
	public int maskFontAtt;
	public int fontAtt;
	public long fontColor;
	public long backColor;
	public long underlineColor;
	public int width;
	public int height;
	public int undo;

	public FontInfo(ParagraphApi paragraphApi) {
		this.paragraphApi = paragraphApi;
	}
}
