package com.privenex.office.evengine;

public class EV$SHAPE_PATTERN implements Cloneable {

	final EV outer;	
	public int nPatternType;
	public EV$COLOR_INFO nPatternForeColor;
	public EV$COLOR_INFO nPatternBackColor;
	
	/**
	 * Both colors stay null until a caller assigns them, so clear and readers must check for null.
	 */
	public EV$SHAPE_PATTERN(EV outer)
	{
		this.outer = outer;
		nPatternForeColor = null;
		nPatternBackColor = null;
	}
	
	void clear()
	{
		nPatternType = 0;
		if(nPatternForeColor != null)
			nPatternForeColor.clear();
		if(nPatternBackColor != null)
			nPatternBackColor.clear();
	}

	@Override
	protected EV$SHAPE_PATTERN clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_PATTERN)super.clone();
	}
}
