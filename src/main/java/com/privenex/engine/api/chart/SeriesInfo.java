package com.privenex.engine.api.chart;

/**
 * Series data and labels of the selected chart, as the engine's CHART_DATA holds them; the chart
 * insert and change calls send it back the same way.
 */
public final class SeriesInfo {
	public int mainType;
	public int subType;
	public String[] mlabels;
	public String[] serialName;
	public String[] itemName;
	public int itemCount;
	public int serialCount;
	public char seriesInRows;
	public boolean seriesInRowsFlag;
	public int legend;
	public int styleId;
	/** 2-D or 3-D chart, as the chart list returns it. */
	public int dimension;
	public boolean plotVisibleOnly;
	public boolean placeHolder;
	public boolean titleOverlay;
	/** The chart's data range has hidden rows or columns. */
	public boolean bExistHideCell;
	public String title;
	public String xAxisTitle;
	public String yAxisTitle;

	final ShapeManager owner;

	public SeriesInfo(ShapeManager owner) {
		this.owner = owner;
	}
}
