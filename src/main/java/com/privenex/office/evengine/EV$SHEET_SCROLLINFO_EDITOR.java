package com.privenex.office.evengine;

public class EV$SHEET_SCROLLINFO_EDITOR implements Cloneable
{
	final EV ev;
	
    public int  nRowHdrSize;
    public int  nColHdrSize;
    public int  nCurPosY;
    public int  nCurPosX;
    public int  nHeight;
    public int  nWidth;
    public int  nStartY;
    public int  nStartX;
    
	/**
	 * A new object and a cleared one are identical, since every field is an int that starts at 0.
	 */
	public EV$SHEET_SCROLLINFO_EDITOR(final EV ev) {
		this.ev = ev;
	}
	    
    void clear() {
    	nRowHdrSize = 0;
    	nColHdrSize = 0;
    	nCurPosY = 0;
    	nCurPosX = 0;
    	nHeight = 0;
    	nWidth = 0;
    	nStartY = 0;
    	nStartX = 0;
    }
    
	/**
	 * Every field is an int, so super.clone() gives an independent copy.
	 */
	protected EV$SHEET_SCROLLINFO_EDITOR clone() throws CloneNotSupportedException {
		return (EV$SHEET_SCROLLINFO_EDITOR)super.clone();
	}
}
