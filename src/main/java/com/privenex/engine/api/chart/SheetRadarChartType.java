/*
 * Radar chart kinds: plain, with markers, and filled, plus an unknown value.
 */
package com.privenex.engine.api.chart;

public enum SheetRadarChartType {
	SHEET_CHART_RADAR,
	SHEET_CHART_MARKER_RADAR,
	SHEET_CHART_FILLED_RADAR,
    SHEET_CHART_TYPE_UNKNOWN
}
