package com.privenex.office.evengine;

public class EV$MEMO_CMD_DATA implements Cloneable {
	public boolean bShow;
	public int nMemoId;
	public int nParentId;
	public int nXPos;
	public int nYPos;
	public int page_num;
	public String strMemo;
	public String szAuthor;
	public String szDate;
	final EV outer;

	/**
	 * Ids, page and positions reset to -1, not 0, while fresh instances start at 0; strings become
	 * empty.
	 */
	public void clear() {
		bShow = false;
		page_num = -1;
		nParentId = -1;
		nYPos = -1;
		nXPos = -1;
		nMemoId = -1;
		szDate = "";
		szAuthor = "";
		strMemo = "";
	}

	/**
	 * Strings get their own objects in the copy; null ones stay null.
	 */
	protected EV$MEMO_CMD_DATA clone() throws CloneNotSupportedException {
		EV$MEMO_CMD_DATA copy =  (EV$MEMO_CMD_DATA) super.clone();
		if (strMemo != null) {
			copy.strMemo = new String(strMemo);	
		}
		
		if (szAuthor != null) {
			copy.szAuthor = new String(szAuthor);	
		}
		
		if (szDate != null) {
			copy.szDate = new String(szDate);	
		}
		return copy;
	}

    public EV$MEMO_CMD_DATA(EV outer){
        this.outer = outer;
        this.strMemo = new String();
        this.szAuthor = new String();
        this.szDate = new String();
    }
}
