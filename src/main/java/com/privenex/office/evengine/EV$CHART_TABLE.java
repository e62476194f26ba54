package com.privenex.office.evengine;

public class EV$CHART_TABLE implements Cloneable {
	public char[] bDataTableInfo;
	
	final EV ev;
	public EV$CHART_TABLE(EV ev){
		this.ev = ev;
		// This is a one-element buffer. clear() writes index 0, so the array must keep at least
		// one slot.
		this.bDataTableInfo = new char[1];
	}
	
	void clear() {
		this.bDataTableInfo[0] = '\0';
	}

	@Override
	protected EV$CHART_TABLE clone() throws CloneNotSupportedException {
		EV$CHART_TABLE obj = (EV$CHART_TABLE) super.clone();
		return obj;
	}
}
