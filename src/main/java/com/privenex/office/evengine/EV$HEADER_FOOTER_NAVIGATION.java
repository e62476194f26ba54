package com.privenex.office.evengine;

/**
 * Holds only ints besides outer, so clone() gives a full copy that shares outer.
 */
public class EV$HEADER_FOOTER_NAVIGATION implements Cloneable {
	public int eHeaderFooterNavigation;
	public int nTargetPageNum;
	final EV outer;

	void clear() {
		eHeaderFooterNavigation = 0;
		nTargetPageNum = 0;
	}

	protected EV$HEADER_FOOTER_NAVIGATION clone() throws CloneNotSupportedException {
			return (EV$HEADER_FOOTER_NAVIGATION) super.clone();	
	}

    public EV$HEADER_FOOTER_NAVIGATION(EV outer){
        this.outer = outer;
    }
}
