/*
 * Surface and contour chart kinds, solid or wire, plus an unknown value.
 */
package com.privenex.engine.api.chart;

public enum SheetSurfaceChartType {
	SHEET_CHART_3D_SURFACE,
	SHEET_CHART_3D_WIRE_SURFACE,
	SHEET_CHART_CONTOUR,
	SHEET_CHART_WIRE_CONTOUR,
    SHEET_CHART_TYPE_UNKNOWN
}
