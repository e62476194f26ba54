package com.privenex.engine.api.g;

/**
 * Border of the text, paragraph or page: one style, width and colour for all four sides, and the
 * space of each side.
 */
public final class BorderSettings {

	final PageStyleManager owner;
	public BorderTarget target;
	public int borderType;
	public int lineStyle;
	public int widthPrefix;
	public int color;
	public int topSpace;
	public int leftSpace;
	public int rightSpace;
	public int bottomSpace;
	public int offsetFrom;

	public BorderSettings(PageStyleManager owner) {
		this.owner = owner;
	}
}
