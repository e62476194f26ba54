/*
 * Holds a page gradient, with arrays sized for ten stops and stopCount saying how many are used,
 * plus direction, type and angle.
 */
package com.privenex.engine.api.g;

public final class GradientFill {

	final PageStyleManager owner;
	public int stopCount;
	public long[] colors;
	public int[] locations;
	public int direction;
	public int gradientType;
	public int angle;
	
	public GradientFill(PageStyleManager owner) {
		this.owner	= owner;
		colors		= new long[10];
		locations	= new int[10];
	}
}
