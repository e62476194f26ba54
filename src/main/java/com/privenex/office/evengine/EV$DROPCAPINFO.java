package com.privenex.office.evengine;

public class EV$DROPCAPINFO implements Cloneable {
	public int nMarginWithText;
	public int nLineCnt;				// 드롭캡이 차지하는 Line의 수
	public int nDropCapType;			// 드롭캡의 형태
	public String szFontName;	// 드롭캡 글꼴
	final EV engine;

	public EV$DROPCAPINFO(EV ev) {
		engine = ev;
	}
	
	void clear() {
		nMarginWithText	= 0;
		nLineCnt		= 0;
		nDropCapType	= 0;
		// Resets to an empty font name rather than null.
		szFontName		= "";
	}
	
	@Override
	protected EV$DROPCAPINFO clone()
			throws CloneNotSupportedException {
		EV$DROPCAPINFO cloneDropCapInfo = (EV$DROPCAPINFO)super.clone();
		// A null font name stays null in the clone.
		if(this.szFontName != null) cloneDropCapInfo.szFontName = new String(this.szFontName);
		return cloneDropCapInfo;
	}
}
