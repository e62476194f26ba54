package com.privenex.office.evengine;

public class EV$OBJECT_SHOWHIDE implements Cloneable {
	public boolean bMulSelected;
	public int nCurrentIndex;
	public int nShowType;
	final EV outer;

	void clear() {
		nCurrentIndex = 0;
		nShowType = 0;
		bMulSelected = false;
	}

	/**
	 * Index, type and selection flag are primitives, so the shallow copy suffices.
	 */
	protected EV$OBJECT_SHOWHIDE clone() throws CloneNotSupportedException {
			return (EV$OBJECT_SHOWHIDE) super.clone();	
	}

    public EV$OBJECT_SHOWHIDE(EV outer){
        this.outer = outer;
    }
}
