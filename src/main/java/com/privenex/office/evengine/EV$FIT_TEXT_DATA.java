package com.privenex.office.evengine;

public class EV$FIT_TEXT_DATA implements Cloneable
{
	public float  m_fFitTextWidth;	// fit text 폭
	public boolean m_bIsSet;		// 해당 frame 이 fit text frame 인지 여부	
	
	final EV outer;
	
	public EV$FIT_TEXT_DATA(EV outer)
	{
		this.outer = outer;
	}
	
	void clear()
	{
		m_fFitTextWidth = 0;
		m_bIsSet = false;
	}
	
	/**
	 * Only primitives are copied, and the clone shares the same outer reference as the original.
	 */
	protected EV$FIT_TEXT_DATA clone() throws CloneNotSupportedException
	{
		EV$FIT_TEXT_DATA clone = (EV$FIT_TEXT_DATA) super.clone();
		return clone;
	}
}
