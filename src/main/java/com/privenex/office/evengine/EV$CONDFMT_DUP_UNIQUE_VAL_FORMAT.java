package com.privenex.office.evengine;

public class EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT implements Cloneable {
	/** BorderColor */
	public int nBorderColor;
	/** FillColor */
	public int nFillColor;
	/** TextColor */
	public int nTextColor;
	
	final EV ev;
	public EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT(EV ev){
		this.ev = ev;
	}
	
	void clear() {
		nBorderColor = 0;
		nFillColor = 0;
		nTextColor = 0;
	}

	@Override
	protected EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT clone() throws CloneNotSupportedException {
		// All fields are primitives or ev, so this copy is complete.
		EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT obj = (EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT)super.clone();
		return obj;
	}
}
