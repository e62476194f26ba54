package com.privenex.office.evengine;

/**
 * 차트 Style을 변경할 차트 Style번호
 */
public class EV$CHART_STYLE implements Cloneable {
	/** 차트스타일 인덱스 0~48 */
	public short nChartStyle;
	/** 차트이펙트 인덱스 0~7 */
	public short nChartEffect;
	
	final EV ev;
	public EV$CHART_STYLE(EV ev){
		this.ev = ev;
	}
	
	/**
	 * Both indexes return to 0, the lowest value in the documented ranges.
	 */
	void clear() {
		this.nChartStyle = 0;
		this.nChartEffect = 0;
	}
	
	@Override
	protected EV$CHART_STYLE clone() throws CloneNotSupportedException {
		// Every field is a primitive or the final ev reference, so this field copy is complete.
		EV$CHART_STYLE obj = (EV$CHART_STYLE)super.clone();
		return obj;
	}
}
