/*
 * Lists the stacking moves passed to setArrangeOrder.
 */
package com.privenex.engine.api.chart;

public enum ShapeArrangeOrder
{
	FIRST,
	FRONT,
	BACK,
	LAST,
}
