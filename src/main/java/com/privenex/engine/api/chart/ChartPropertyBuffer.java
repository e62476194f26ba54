/*
 * Parallel arrays describing chart properties, plus a count and a separator character, owned by a
 * ShapeManager.
 */
package com.privenex.engine.api.chart;

public final class ChartPropertyBuffer {
	public int size;
	public char separator;
	
	public char[] names;
	public int[] ids;
	public int[] types;
	public char[] chars;
	public double[] values;
	public int[] flags;
	
	final ShapeManager owner;
	
	public ChartPropertyBuffer(ShapeManager owner) {
		this.owner = owner;
		
		// All six arrays start with length 5, while size is left at 0.
		this.names = new char[5];
		this.ids = new int[5];
		this.types = new int[5];
		this.chars = new char[5];
		this.values = new double[5];
		this.flags = new int[5];
	}
	
}
