package com.privenex.office.evengine;

public class EV$OBJECT_LISTS implements Cloneable {
	public boolean bActive;
	public boolean bHidden;
	public boolean bSwitchHidden;
	public String szObjectName;
	final EV outer;

	void clear() {
		szObjectName = "";
		bActive = false;
		bHidden = false;
		bSwitchHidden = false;
	}

	/**
	 * The name gets its own String object in the copy; the flags copy as primitives.
	 */
	protected EV$OBJECT_LISTS clone() throws CloneNotSupportedException {
		EV$OBJECT_LISTS copy =  (EV$OBJECT_LISTS) super.clone();
		if (szObjectName != null) {
			copy.szObjectName = new String(szObjectName);	
		}
		return copy;
	}

    public EV$OBJECT_LISTS(EV outer){
        this.outer = outer;
    }
}
