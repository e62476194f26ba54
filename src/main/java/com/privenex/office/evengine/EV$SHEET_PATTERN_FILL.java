package com.privenex.office.evengine;

public class EV$SHEET_PATTERN_FILL implements Cloneable
{
	final EV ev;
	
	public short    nPatternType;
    public EV$COLOR_INFO stBgColor;
    public EV$COLOR_INFO stFgColor;

	public EV$SHEET_PATTERN_FILL(final EV ev) {
		this.ev = ev;
		// colors must exist before clear() is called
		SHEET_PATTERN_FILL();
	}
	

    /**
     * Calling this again replaces both colors with new objects. References others hold to the old
     * colors stop tracking this fill.
     */
    void SHEET_PATTERN_FILL()
	{
		stBgColor = new EV$COLOR_INFO(this.ev);
    	stFgColor = new EV$COLOR_INFO(this.ev);
	}
	
	void clear() {
		nPatternType = 0;
		stBgColor.clear();
		stFgColor.clear();
	}
	
	/**
	 * The cast holds because Object.clone() keeps the runtime class.
	 */
	protected EV$SHEET_PATTERN_FILL clone() throws CloneNotSupportedException {
		return (EV$SHEET_PATTERN_FILL)super.clone();
	}
}
