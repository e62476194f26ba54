package com.privenex.office.evengine;

public class EV$CONDFMT_TOP10 implements Cloneable {
	/** 순위 */
	public int nRank;
	/** Above, Below 구분자 */
	public boolean bBottom;
	/** 퍼센트 값 */
	public boolean bPercent;
	/** BorderColor */
	public int nBorderColor;
	/** FillColor */
	public int nFillColor;
	/** TextColor */
	public int nTextColor;
	
	final EV ev;
	public EV$CONDFMT_TOP10(EV ev){
		this.ev = ev;
	}
	
	/**
	 * Resets rank and colors to 0 and both flags to false.
	 */
	void clear() {
		nRank = 0;
		nBorderColor = 0;
		nFillColor = 0;
		nTextColor = 0;
		bBottom = false;
		bPercent = false;
	}

	@Override
	protected EV$CONDFMT_TOP10 clone() throws CloneNotSupportedException {
		// All fields are primitives or ev, so this copy is complete.
		EV$CONDFMT_TOP10 obj = (EV$CONDFMT_TOP10)super.clone();
		return obj;
	}
	
}
