package com.privenex.office.evengine;

/**
 * Chart Title
 */
public class EV$CHART_TITLE implements Cloneable {
	/** Modify 상태 BIT Mask */
	public int nModifyMask;
	/** Chart Title For Rendering */
	public String szTitle;
	/** Chart X Axis Title */
	public String szXTitle;
	/** Chart Y Axis Title */
	public String szYTitle;
	
	final EV ev;
	public EV$CHART_TITLE(EV ev){
		this.ev = ev;
	}
	
	/**
	 * All strings become empty, not null. Before the first clear() they are null.
	 */
	void clear() {
		// nModifyMask is a bit mask, so 0 marks no field as modified.
		this.nModifyMask = 0;
		this.szTitle = "";
		this.szXTitle = "";
		this.szYTitle = "";
	}

	@Override
	protected EV$CHART_TITLE clone() throws CloneNotSupportedException {
		EV$CHART_TITLE obj = (EV$CHART_TITLE)super.clone();
		return obj;
	}
	
}
