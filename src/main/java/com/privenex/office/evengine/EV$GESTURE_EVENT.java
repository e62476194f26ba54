package com.privenex.office.evengine;

public class EV$GESTURE_EVENT implements Cloneable
{
	public int nGestureType;
	public int nYPos3;
	public int nXPos3;
	public int nYPos2;
	public int nXPos2;
	public int nYPos1;
	public int nXPos1;
	
	final EV outer;
	
	public EV$GESTURE_EVENT(EV ev)
	{
		outer = ev;
		nGestureType = 0;
	}
	
	/**
	 * Resets the type and all three coordinate pairs to zero, which matches the state right after
	 * construction.
	 */
	void clear()
	{
		nGestureType = 0;
		nYPos3 = 0;
		nXPos3 = 0;
		nYPos2 = 0;
		nXPos2 = 0;
		nYPos1 = 0;
		nXPos1 = 0;
	}
	
	protected EV$GESTURE_EVENT clone() throws CloneNotSupportedException
	{
		EV$GESTURE_EVENT clone = (EV$GESTURE_EVENT) super.clone();
		return clone;
	}

}
