package com.privenex.office.evengine;

public class EV$SHAPE_LOCATION implements Cloneable {

	final EV outer;	
	public float 	nVerticalDistance;
	public float 	nHorizontalDistance;
	public int 		nVerticalLocationFrom;
	public int 		nHorizontalLocationFrom;
	public int nHorizontalLocationType;
	public int nHorizontalAlignment;
	public int nHorizontalBookLayout;
	public int nHorizontalRelative;
	public float fHorizontalRelativePosition;
	public int nVerticalLocationType;
	public int nVerticalAlignment;
	public int nVerticalRelative;
	public float fVerticalRelativePosition;
	public int nPreset;
	public boolean bMoveObjectWithText;
	public boolean bLockAnchor;
	public boolean bReCalcDistance;
	
	public EV$SHAPE_LOCATION(EV outer)
	{		
		this.outer = outer;
		nHorizontalLocationFrom = 0;
		nVerticalLocationFrom = 0;
	}
	
	/**
	 * Zeroes every field, including the flags, so a cleared location matches a new one.
	 */
	void clear()
	{		
		nVerticalDistance = 0;
		nHorizontalDistance = 0;
		nVerticalLocationFrom = 0;
		nHorizontalLocationFrom = 0;
		nHorizontalLocationType = 0;
		nHorizontalAlignment = 0;
		nHorizontalBookLayout = 0;
		nHorizontalRelative = 0;
		fHorizontalRelativePosition = 0;
		nVerticalLocationType = 0;
		nVerticalAlignment = 0;
		nVerticalRelative = 0;
		fVerticalRelativePosition = 0;
		nPreset = 0;
		bMoveObjectWithText = false;
		bLockAnchor = false;
		bReCalcDistance = false;
	}

	/**
	 * Every field but outer is a primitive, so the field-by-field copy leaves the clone
	 * independent of this location.
	 */
	@Override
	protected EV$SHAPE_LOCATION clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_LOCATION)super.clone();
	}
}
