package com.privenex.office.evengine;

public class EV$SHAPE_EDIT implements Cloneable {

	final EV outer;
	public int nEditShapeSelector;
	public int nShapeID;
	
	public EV$SHAPE_EDIT(EV outer)
	{		
		this.outer = outer;
		nEditShapeSelector = 0;
	}
	
	/**
	 * Resets both fields to 0, the state a new instance starts in.
	 */
	void clear()
	{		
		nEditShapeSelector = 0;
		nShapeID = 0;
	}
	
	@Override
	protected EV$SHAPE_EDIT clone() throws CloneNotSupportedException
	{	
		return (EV$SHAPE_EDIT)super.clone();
	}
}
