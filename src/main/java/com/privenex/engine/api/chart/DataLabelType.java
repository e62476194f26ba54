/*
 * Six numbered data label types, with no further meaning attached here.
 */
package com.privenex.engine.api.chart;

public enum DataLabelType {
	DATALABEL_TYPE1,
	DATALABEL_TYPE2,
	DATALABEL_TYPE3,
	DATALABEL_TYPE4,
	DATALABEL_TYPE5,
	DATALABEL_TYPE6
}
