package com.privenex.engine.api.chart;

/**
 * 
 * Label Info 객체는 별도 없이 배열로 값이 들어있다.
 */
public final class ChartLabelInfo {
	/**
	 * Labels are held in a plain array with 6 slots, each null until set.
	 */
	public float spacing;
	public String[] labels;
	
	final ShapeManager owner;
	
	public ChartLabelInfo(ShapeManager owner) {
		this.owner = owner;
		
		this.labels = new String[6];
	}
	
}
