package com.privenex.engine.api.chart;

/**
 * Data label settings of the selected chart, in the order IChartDataLabelModify takes them.
 */
public final class DataLabelInfo {
	public int seriesIndex;
	public int pointIndex;
	public int labelType;
	public int labelSeries;
	public int labelValue;
	public int labelPosition;
	public int labelFormat;
	public int numFmtEnabled;

	final ShapeManager owner;

	public DataLabelInfo(ShapeManager owner) {
		this.owner = owner;
	}
}
