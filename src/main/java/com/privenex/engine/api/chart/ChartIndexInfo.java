/*
 * Holds an index array and an axis index, tied to a ShapeManager owner.
 */
package com.privenex.engine.api.chart;

public final class ChartIndexInfo {
	public int[] indices;
	public int axisIndex;
	
	final ShapeManager owner;
	
	public ChartIndexInfo(ShapeManager owner) {
		this.owner = owner;
	}
	
}
