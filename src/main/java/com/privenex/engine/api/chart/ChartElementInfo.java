/*
 * Mutable holder for one chart element's settings, such as visibility, titles, legend text,
 * position, size, style and color indices, plus a cell range and its owning ShapeManager.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.sheet.CellRange;

public final class ChartElementInfo {
	public int type;
	public boolean visible;
	public boolean bold;
	public String title;
	public String xTitle;
	public String yTitle;
	public String legendText;
	public int position;
	public int size;
	public int styleIndex;
	public int colorIndex;
	
	public CellRange range;
	
	final ShapeManager owner;
	
	public ChartElementInfo(ShapeManager owner) {
		this.owner = owner;
		
		// The range and all four strings start non-null, and the strings start empty.
		this.range = new CellRange();
		this.title = new String();
		this.xTitle = new String();
		this.yTitle = new String();
		this.legendText = new String();
	}
	
}
