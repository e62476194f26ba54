/*
 * Pie chart kinds: flat and 3-D, plus an unknown fallback value.
 */
package com.privenex.engine.api.chart;

public enum SheetPieChartType {
	SHEET_CHART_PIE,
	SHEET_CHART_3D_PIE,
    SHEET_CHART_TYPE_UNKNOWN
}
