package com.privenex.office.evengine;

/**
 * 한줄에 여러자를 쓰는 EastAsian의 레이아웃에서 필요한 값들
 */
public class EV$ConCurInfo implements Cloneable {

	public static final int MAX_CONCUR_BUF_LEN = 30;

	public int nFontSizeForConCur;	// Font Size
	public int nAlignBaseConCur;
	public int nPositionForConCur;	// Position Size
	public int nSpaceForConCur;
	public int nAlignForConCur;		// Align Value
	public int nCurOrgLen;
	public String strOrgText;
	public String strDestWordText;
	public String[] strDestCharText;
	public String szFontName;
	public boolean bAlreadyConCur;
	final EV engine;

	
	public EV$ConCurInfo(EV ev) {	// Constructor
		engine = ev;
		// The slots stay null until clear() runs; after clear() every one of the
		// MAX_CONCUR_BUF_LEN slots holds an empty string.
		strDestCharText = new String[MAX_CONCUR_BUF_LEN];
	}
	
	void clear() {
		nFontSizeForConCur = 0;
		nAlignBaseConCur = 0;
		nPositionForConCur = 0;
		nSpaceForConCur = 0;
		nAlignForConCur = 0;
		nCurOrgLen = 0;
		strOrgText = "";
		strDestWordText = "";
		for(int i=0; i<MAX_CONCUR_BUF_LEN; i++)
			strDestCharText[i] = "";
		szFontName = "";
		bAlreadyConCur = false;
	}
	
	@Override
	protected EV$ConCurInfo clone() 
	throws CloneNotSupportedException {
		EV$ConCurInfo cloneConcurInfo = (EV$ConCurInfo)super.clone();
		if(this.strOrgText != null) cloneConcurInfo.strOrgText = new String(this.strOrgText);
			if(this.strDestWordText != null) cloneConcurInfo.strDestWordText = new String(this.strDestWordText);
			if(this.strDestCharText != null) {
				// A fresh array keeps slot edits on the clone out of the original, which
				// super.clone() alone would share. It has the same length the constructor
				// allocates.
				cloneConcurInfo.strDestCharText = new String[MAX_CONCUR_BUF_LEN];
				for(int i=0; i<this.strDestCharText.length; i++) {
					if(this.strDestCharText[i] != null) cloneConcurInfo.strDestCharText[i] = new String(this.strDestCharText[i]);
				}
			}
			if(this.szFontName != null) cloneConcurInfo.szFontName = new String(this.szFontName);
		return cloneConcurInfo;
	}
}
