package com.privenex.office.evengine;

/**
 * Only primitives plus outer, so the shallow clone gives an independent copy that shares outer.
 */
public class EV$HEADER_FOOTER_POSITION implements Cloneable {
	public int nFooterPositionFromBottom;
	public int nHeaderPositionFromTop;
	public int nTargetPageNum;
	final EV outer;

	void clear() {
		nFooterPositionFromBottom = 0;
		nHeaderPositionFromTop = 0;
		nTargetPageNum = 0;
	}
	
	protected EV$HEADER_FOOTER_POSITION clone() throws CloneNotSupportedException {
			return (EV$HEADER_FOOTER_POSITION) super.clone();	
	}

    public EV$HEADER_FOOTER_POSITION(EV outer){
        this.outer = outer;
    }
}
