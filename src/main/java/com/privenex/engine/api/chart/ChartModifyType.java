/*
 * Selects which chart text to modify: the title, either axis title, or the legend.
 */
package com.privenex.engine.api.chart;

public enum ChartModifyType
{
	MODIFY_CHART_TITLE,
	MODIFY_CHART_XTITLE,
	MODIFY_CHART_YTITLE,
	MODIFY_CHART_LEGEND
}
