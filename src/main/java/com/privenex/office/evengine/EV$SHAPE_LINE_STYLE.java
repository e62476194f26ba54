package com.privenex.office.evengine;

public class EV$SHAPE_LINE_STYLE implements Cloneable {

	final EV outer;	
	public int 	nWidth;
	public int 	nCompoundType;
	public int 	nDashType;
	public int 	nCapType;
	public int 	nJoinType;		
	public EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW stArrow;
	
	EV$SHAPE_LINE_STYLE(EV outer)
	{	
		this.outer = outer;		
		// Style types start at -1 while nWidth starts at 0; clear restores these same values.
		nCompoundType 	= -1;
		nDashType 		= -1;
		nCapType 		= -1;
		nJoinType 		= -1;
		//선(라인) 시작과 끝에 화살표 모양 데이터
		stArrow = new EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW(this);			
	}
	
	void clear()
	{		
		nWidth = 0;
		nCompoundType 	= -1;
		nDashType 		= -1;
		nCapType 		= -1;
		nJoinType 		= -1;		
		stArrow.clear();		
	}
	
	/**
	 * Shallow copy: the clone shares stArrow, whose outer still refers to this style.
	 */
	protected EV$SHAPE_LINE_STYLE clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_LINE_STYLE)super.clone();
	}
}
