package com.privenex.office.evengine;

public class EV$CONDFMT_CONTAIN_FORMAT_OPTION implements Cloneable {
	public int nOperatorType;
	public String szCFRuleFormula1;
	public String szCFRuleFormula2;
	public String szCFRuleTimePeriod;
	public int nBorderColor;
	public int nFillColor;
	public int nTextColor;
	
	final EV ev;
	public EV$CONDFMT_CONTAIN_FORMAT_OPTION(EV ev) {
		this.ev = ev;
		// 256 is the starting operator type, and clear() restores the same value, so both places
		// must change together.
		nOperatorType = 256;
		szCFRuleFormula1 = new String();        
		szCFRuleFormula2 = new String();        
		szCFRuleTimePeriod = new String();        
	}
	
	void clear() {
		nOperatorType = 256;
		nBorderColor = 0;
		nFillColor = 0;
		nTextColor = 0;
		szCFRuleTimePeriod = "";
		szCFRuleFormula2 = "";
		szCFRuleFormula1 = "";
	}

	@Override
	protected EV$CONDFMT_CONTAIN_FORMAT_OPTION clone() throws CloneNotSupportedException {
		EV$CONDFMT_CONTAIN_FORMAT_OPTION obj = (EV$CONDFMT_CONTAIN_FORMAT_OPTION)super.clone();
		
		// These guards matter because new String(null) throws NullPointerException. The fields
		// start empty, so they are null only if a caller set them so.
		if (null != this.szCFRuleFormula1) {
			obj.szCFRuleFormula1 = new String(this.szCFRuleFormula1);
		}
		
		if (null != this.szCFRuleFormula2) {
			obj.szCFRuleFormula2 = new String(this.szCFRuleFormula2);
		}
		
		if (null != this.szCFRuleTimePeriod) {
			obj.szCFRuleTimePeriod = new String(this.szCFRuleTimePeriod);
		}

		return obj;
	}
}
