package com.privenex.office.evengine;

/**
 * 사용가능한 Chart Style List
 */
public class EV$CHART_STYLE_LIST_INFO implements Cloneable {
	/** 차트스타일 개수 */
	public int nChartStyleCnt;
	/**	차트스타일 리스트 : 차트에서 사용가능한 스타일을 리턴하며
	 *  차트스타일은 1~48까지(repeat적용)의 값을 가질수 있음
	 **/
	public int[] nChartStyleList; 
	
	final EV ev;
	public EV$CHART_STYLE_LIST_INFO(EV ev){
		this.ev = ev;
		// The list stays null until filled.
		nChartStyleList = null;
	}
	
	void clear() {
		this.nChartStyleCnt = 0;
		if (this.nChartStyleList != null) {
			int[] list = this.nChartStyleList;
		}
		
	}
	
	@Override
	protected EV$CHART_STYLE_LIST_INFO clone() throws CloneNotSupportedException {
		EV$CHART_STYLE_LIST_INFO obj = (EV$CHART_STYLE_LIST_INFO)super.clone();
		// The copy gets its own array, so writes to its entries do not reach this object's list. A
		// null list stays null.
		if (null != this.nChartStyleList) {
			obj.nChartStyleList = this.nChartStyleList.clone();
		}
		return obj;
	}
}
