package com.privenex.office.evengine;

public class EV$CONDFMT_EXPRESSION implements Cloneable {
	/** Rule Expression Value */
	public String szCFRuleExpression;
	/** BorderColor */
	public int nBorderColor;
	/** FillColor */
	public int nFillColor;
	/** TextColor */
	public int nTextColor;
	

	final EV ev;
	public EV$CONDFMT_EXPRESSION(EV ev) {
		this.ev = ev;
		// Starts empty, not null, so readers need no null check before clear() runs.
		szCFRuleExpression = new String();	
	}
	
	void clear() {
		szCFRuleExpression = "";
		nBorderColor = 0;
		nFillColor = 0;
		nTextColor = 0;
	}
	
	@Override
	protected EV$CONDFMT_EXPRESSION clone() throws CloneNotSupportedException {
		EV$CONDFMT_EXPRESSION obj = (EV$CONDFMT_EXPRESSION)super.clone();
		
		// Guards new String(null), which would throw NullPointerException if a caller set the
		// expression to null.
		if (null != this.szCFRuleExpression) {
			obj.szCFRuleExpression = new String(this.szCFRuleExpression);
		}
		
		return obj;
	}
}
