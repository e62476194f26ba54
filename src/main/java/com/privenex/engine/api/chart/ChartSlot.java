/*
 * Carries only a reference to its owning ShapeManager and has no other state.
 */
package com.privenex.engine.api.chart;

public final class ChartSlot {
	final ShapeManager owner;
	
	public ChartSlot(ShapeManager owner) {
		this.owner = owner;
	}
}
