package com.privenex.office.evengine;

public class EV$PAGE_DISPLAY_INFO implements Cloneable {
	public int nPageDisplayHeight;
	public int nPageDisplayPosX;
	public int nPageDisplayPosY;
	public int nPageDisplayWidth;
	public int nPageFooterBoundaryHeight;
	public int nPageHeaderBoundaryHeight;
	public int nPageHeight;
	public int nPageNum;
	public int nPageWidth;
	public int nScreenPagePosX;
	public int nScreenPagePosY;
	final EV outer;

    public EV$PAGE_DISPLAY_INFO(EV outer){
        this.outer = outer;
    }

	public void clear() {
		nPageFooterBoundaryHeight = 0;
		nPageHeaderBoundaryHeight = 0;
		nPageDisplayHeight = 0;
		nPageDisplayWidth = 0;
		nPageDisplayPosY = 0;
		nPageDisplayPosX = 0;
		nScreenPagePosY = 0;
		nScreenPagePosX = 0;
		nPageHeight = 0;
		nPageWidth = 0;
		nPageNum = 0;
	}

	/**
	 * All fields are ints, so the shallow copy is independent.
	 */
	protected EV$PAGE_DISPLAY_INFO clone() throws CloneNotSupportedException {
			return (EV$PAGE_DISPLAY_INFO) super.clone();	
	}

    /**
     * The info counts as valid once any field is non-zero, so it reports false after clear() or
     * construction. For example, setting only nPageNum = 3 gives true.
     */
    public boolean isValidInfo() {
        return !(this.nPageNum == 0 && this.nPageWidth == 0 && this.nPageHeight == 0 && this.nScreenPagePosX == 0 && this.nScreenPagePosY == 0 && this.nPageDisplayPosX == 0 && this.nPageDisplayPosY == 0 && this.nPageDisplayWidth == 0 && this.nPageDisplayHeight == 0 && this.nPageHeaderBoundaryHeight == 0 && this.nPageFooterBoundaryHeight == 0);
    }
}
