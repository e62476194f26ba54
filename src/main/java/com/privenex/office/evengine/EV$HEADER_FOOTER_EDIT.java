package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_EDIT implements Cloneable
{
	public int nTargetPageNum;		// 페이지 번호
	public int eHeaderFooterType;
	public int eFrameHeaderFooterAction;
	final  EV outer;

	/**
	 * nTargetPageNum is left at Java's default 0, so a new record equals a cleared one.
	 */
	public EV$HEADER_FOOTER_EDIT(EV ev)
	{
		outer = ev;
		eHeaderFooterType = 0;
		eFrameHeaderFooterAction = 0;
	}

	void clear()
	{
		nTargetPageNum = 0;
		eHeaderFooterType = 0;
		eFrameHeaderFooterAction = 0;
	}

	protected EV$HEADER_FOOTER_EDIT clone() throws CloneNotSupportedException
	{
		EV$HEADER_FOOTER_EDIT clone = (EV$HEADER_FOOTER_EDIT) super.clone();
		return clone;
	}
}
