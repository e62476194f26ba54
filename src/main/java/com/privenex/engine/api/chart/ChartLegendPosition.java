/*
 * Legend placement choices: none, or one of the four chart sides.
 */
package com.privenex.engine.api.chart;

public enum ChartLegendPosition {
	CHART_LEGEND_NONE,
	CHART_LEGEND_ON_LEFT,
	CHART_LEGEND_ON_TOP,
	CHART_LEGEND_ON_RIGHT,
	CHART_LEGEND_ON_BOTTOM
}
