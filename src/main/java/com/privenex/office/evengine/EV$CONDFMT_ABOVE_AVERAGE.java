package com.privenex.office.evengine;

public class EV$CONDFMT_ABOVE_AVERAGE implements Cloneable {
	/** 이상 이하 구분 값 */
	public boolean bAboveAverage;
	/** 같거나 이상 이하 구분 값 */
	public boolean bEqualAverage;
	/** 표준편차 선택 값 */
	public int nStdDev;
	/** Border Color */
	public int nBorderColor;
	/** FillColor */
	public int nFillColor;
	/** TextColor */
	public int nTextColor;

	final EV ev;
	public EV$CONDFMT_ABOVE_AVERAGE(EV ev) {
		this.ev = ev;
	}
	
	/**
	 * Colors and nStdDev become 0, and both comparison flags become false.
	 */
	void clear() {
		nStdDev = 0;
		nBorderColor = 0;
		nFillColor = 0;
		nTextColor = 0;
		bEqualAverage = false;
		bAboveAverage = false;
	}

	@Override
	protected EV$CONDFMT_ABOVE_AVERAGE clone() throws CloneNotSupportedException {
		EV$CONDFMT_ABOVE_AVERAGE obj = (EV$CONDFMT_ABOVE_AVERAGE)super.clone();
		return obj;
	}
}
