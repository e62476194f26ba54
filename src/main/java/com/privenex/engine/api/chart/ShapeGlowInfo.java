/*
 * Holds a glow size and rate, both starting at zero; ShapeManagerImpl.getGlowStyle makes one owned
 * by itself on each call.
 */
package com.privenex.engine.api.chart;

public final class ShapeGlowInfo
{
	final ShapeManagerBase owner;
	
	public int size;
	public float rate;
	
	public ShapeGlowInfo(ShapeManagerBase owner)
	{
		this.owner = owner;
		
		size = 0;
		rate = 0.0f;
	}
}
