package com.privenex.engine.api.g;

/**
 * Paper size, margins, orientation and columns of the section, as the engine's PAPER_INFO holds
 * them.
 */
public final class PageLayoutInfo {

	final PaperManager owner;
	public int paperSize;
	public int direction;
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int paperMargin;
	public int pageApply;
	public int paperMask;
	public int colNum;
	public boolean equalWidth;
	public boolean borderLine;
	public int[] colWid;
	public int[] colSpace;
	public int sectionType;
	public int paperWidth;
	public int header;
	public int footer;

	public PageLayoutInfo(PaperManager owner) {
		this.owner = owner;
	}
}
