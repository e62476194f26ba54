package com.privenex.office.evengine;

public class EV$ENCLOSE_CHAR_INFO implements Cloneable{
	public int nEnCloseStyle;
	public int nEnCloseEnclosure;
	public String strEnlcoseInnerText;
	final EV engine;

	public EV$ENCLOSE_CHAR_INFO(EV ev) {
		engine = ev;
	}
	
	void clear() {
		nEnCloseEnclosure	  = 0;
		nEnCloseStyle		  = 0;
        // Cleared to an empty string, not to null.
        strEnlcoseInnerText   = "";
	}
	
	@Override
	protected EV$ENCLOSE_CHAR_INFO clone()
			throws CloneNotSupportedException {
		EV$ENCLOSE_CHAR_INFO cloneEnCloseCharInfo = (EV$ENCLOSE_CHAR_INFO)super.clone();
		// Null inner text stays null in the clone.
		if(this.strEnlcoseInnerText != null) cloneEnCloseCharInfo.strEnlcoseInnerText = new String(this.strEnlcoseInnerText);
		return cloneEnCloseCharInfo;
	}
}
