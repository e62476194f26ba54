/*
 * Holds a scale, style and duration, all zero at the start; ShapeManagerImpl.getSoftEdgeStyle
 * makes a new one owned by itself on each call.
 */
package com.privenex.engine.api.chart;

public final class ShapeShadowInfo
{
	final ShapeManagerBase owner;
	
	public float scale;
	public int style;
	public long duration;

	public ShapeShadowInfo(ShapeManagerBase owner)
	{
		this.owner = owner;

		scale = 0.0f;
		style = 0;
		duration = 0;
	}
}
