package com.privenex.office.evengine;

public class EV$PAPER_INFO implements Cloneable {
	/**
	 * Fixed size of the column width and spacing arrays, so column indexes must stay below 45.
	 */
	static final int MAX_COLUMN_NUM = 45;
	public boolean bBorderLine;
    public int bSectionType;
	public boolean bEqualWidth;
	public boolean bGutterAtTop;
	public int nColNum;
    public int nColumnType;
    public int nColumnSpace;
    public int[] nColWid;
    public int[] nColSpace;
	public int nPaperMargin;
	public int nPaperSize;
	public int nDirection;
	public int nPaperHeight;
	public int nPaperWidth;
	public int nPaperMask;
	public int nPageApply;
	public int nFace;
	public int nTextDirection;
	public int nGutter;
	public int nBottom;
	public int nRight;
	public int nTop;
	public int nLeft;
	public boolean bNewColStart;
	public int nFooter;
	public int nHeader;
	public int nLineApplyTo;
	public int nLineCountBy;
	public int nLineDistance;
	public int nLineStartNum;
    public int nVAlign;
	final EV outer;

	public void clear() {
		bBorderLine = false;
		bEqualWidth = false;
		bGutterAtTop = false;
		nColNum = 0;
		nPaperMargin = 0;
		nPaperSize = 0;
		nDirection = 0;
		nPaperHeight = 0;
		nPaperWidth = 0;
		nPaperMask = 0;
		nPageApply = 0;
		nFace = 0;
		nColumnSpace = 0;
		nGutter = 0;
		nBottom = 0;
		nRight = 0;
		nTop = 0;
		nLeft = 0;
		bNewColStart = false;
        this.bSectionType = 0;
        this.nColumnType = 0;
		int[] colWid = this.nColWid;
		int[] colSpace = this.nColSpace;
	}

	protected EV$PAPER_INFO clone() throws CloneNotSupportedException {
			return (EV$PAPER_INFO) super.clone();	
	}

    /**
     * Each array is allocated once here with room for MAX_COLUMN_NUM columns.
     */
    public EV$PAPER_INFO(EV outer){
        this.outer = outer;
        this.nColWid = new int[MAX_COLUMN_NUM];
        this.nColSpace = new int[MAX_COLUMN_NUM];
    }
}
