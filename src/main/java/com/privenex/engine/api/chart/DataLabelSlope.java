/*
 * Two choices: data label slope along the X axis or the Y axis.
 */
package com.privenex.engine.api.chart;

public enum DataLabelSlope {
	DATALABEL_XAXIS_SLOPE,
	DATALABEL_YAXIS_SLOPE
}
