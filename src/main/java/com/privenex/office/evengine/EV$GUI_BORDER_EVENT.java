package com.privenex.office.evengine;

public class EV$GUI_BORDER_EVENT implements Cloneable
{
	public int nColorMask;
	public int nCellColor;
	public int nBorderUpDiagonalColor;
	public int nBorderDownDiagonalColor;
	public int nBorderHorizontalColor;
	public int nBorderVerticalColor;
	public int nBorderBottomColor;
	public int nBorderRightColor;
	public int nBorderTopColor;
	public int nBorderLeftColor;
	public int nBorderWidth;
	public int nBorderStyle;
	public int nBorderMask;
	public int nStyleID;
	public int nType;
	/** 가로 테두리 속성의 사용 가능 여부*/
	public boolean bBorderHorizantalEnabled;
	/** 세로 테두리 속성의 사용 가능 여부*/
	public boolean bBorderVerticalEnabled;
	
	final EV outer;
	
	public EV$GUI_BORDER_EVENT(EV ev)
	{
		outer = ev;
	}
	
	/**
	 * Every colour, mask, width and style goes to zero and both enable flags to false, so neither
	 * horizontal nor vertical border properties read as available.
	 */
	void clear()
	{
		nColorMask = 0;
		nCellColor = 0;
		nBorderUpDiagonalColor = 0;
		nBorderDownDiagonalColor = 0;
		nBorderHorizontalColor = 0;
		nBorderVerticalColor = 0;
		nBorderBottomColor = 0;
		nBorderRightColor = 0;
		nBorderTopColor = 0;
		nBorderLeftColor = 0;
		nBorderWidth = 0;
		nBorderStyle = 0;
		nBorderMask = 0;
		nStyleID = 0;
		nType = 0;
		bBorderHorizantalEnabled = false;
		bBorderVerticalEnabled = false;
	}
	
	/**
	 * All fields are primitives, so the clone is independent except for the shared outer
	 * reference.
	 */
	protected EV$GUI_BORDER_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_BORDER_EVENT clone = (EV$GUI_BORDER_EVENT) super.clone();
		return clone;
	}

}
