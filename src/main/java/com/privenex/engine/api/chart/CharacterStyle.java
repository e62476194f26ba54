package com.privenex.engine.api.chart;

/**
 * Number format, alignment and font of the current cell, as the engine's SHEET_FORMAT_INFO
 * holds them; loaded is 1 once it was read from the engine.
 */
public final class CharacterStyle {
	public int format;
	public int decimalPlaces;
	public int separate;
	public int currency;
	public int negative;
	public int accounting;
	public int date;
	public int time;
	public int fraction;
	public int etc;
	public int language;
	public int userCustom;
	public int dateTerm;
	public String formatCode;
	public String fontName;
	public long cellType;
	public int italic;
	public int horizontalAlignment;
	public int verticalAlignment;
	public int accountingFormat;
	public int cellFormat;
	public int bold;
	public int underline;
	public int doubleUnderline;
	public int strikeout;
	public int superscript;
	public int subscript;
	public long fontColor;
	public long fillColor;
	public int fontSize;
	public int wrap;
	public long fontMask;
	public int protectionLocked;
	public int loaded;

	final SheetEngine owner;

	public CharacterStyle(SheetEngine owner) {
		this.owner = owner;
	}
}
