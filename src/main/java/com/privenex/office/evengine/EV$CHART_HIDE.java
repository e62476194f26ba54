package com.privenex.office.evengine;

/**
 * Count of hidden entries plus their numbers.
 */
public class EV$CHART_HIDE implements Cloneable
{
	final EV ev;
	/* 개수 */
	public short sCount;
	
	/* 데이터 */
	public short[] p_sNumInfo;
		
	public EV$CHART_HIDE(EV ev)
	{
		this.ev = ev;
		p_sNumInfo = null;
		
	}
	
	/**
	 * Drops the array instead of zeroing it, so callers must allocate a new one before writing
	 * entries.
	 */
	void clear()
	{
		/* 개수 */
		sCount = 0;
		
		/* 삭제 */
		p_sNumInfo = null;
	}
	    
    /**
     * Shallow copy: p_sNumInfo is shared with the original.
     */
    @Override
	protected EV$CHART_HIDE clone() throws CloneNotSupportedException 
	{
		EV$CHART_HIDE o = (EV$CHART_HIDE) super.clone();
		
		return o;
	}
}
