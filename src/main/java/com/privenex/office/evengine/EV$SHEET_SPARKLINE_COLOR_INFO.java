package com.privenex.office.evengine;

public class EV$SHEET_SPARKLINE_COLOR_INFO implements Cloneable
{
	final EV ev;
	
	/**
	 * Bits combine with OR: 0x01 | 0x08 = 0x09 marks both the series and the high point.
	 */
	public int nMaskInfo;   // 0x01 : oSeries, 0x02 : oNegative, 0x04 : oMarker, 0x08 : oHighPoint, 0x10 : oLowPoint 0x20 : oFirstPoint, 0x40 : oLastPoint
	
	public EV$COLOR_INFO oSeries;
	public EV$COLOR_INFO oNegativePoint;
	public EV$COLOR_INFO oMarker;
	public EV$COLOR_INFO oHighPoint;
	public EV$COLOR_INFO oLowPoint;
	public EV$COLOR_INFO oFirstPoint;
	public EV$COLOR_INFO oLastPoint;
	
	/**
	 * All seven colors are created here, so clear() can reset them without null checks.
	 */
	public EV$SHEET_SPARKLINE_COLOR_INFO(final EV ev) {
		this.ev = ev;
		this.oSeries = new EV$COLOR_INFO(this.ev);
		this.oNegativePoint = new EV$COLOR_INFO(this.ev);
		this.oMarker = new EV$COLOR_INFO(this.ev);
		this.oHighPoint = new EV$COLOR_INFO(this.ev);
		this.oLowPoint = new EV$COLOR_INFO(this.ev);
		this.oFirstPoint = new EV$COLOR_INFO(this.ev);
		this.oLastPoint = new EV$COLOR_INFO(this.ev);
	}
    
    void clear() {
    	nMaskInfo = 0;
    	oSeries.clear();
    	oNegativePoint.clear();
    	oMarker.clear();
    	oHighPoint.clear();
    	oLowPoint.clear();
    	oFirstPoint.clear();
    	oLastPoint.clear();
    }
    
	/**
	 * The cast holds because Object.clone() keeps the runtime class.
	 */
	protected EV$SHEET_SPARKLINE_COLOR_INFO clone() throws CloneNotSupportedException {
		return (EV$SHEET_SPARKLINE_COLOR_INFO)super.clone();
	}
}
