package com.privenex.office.evengine;

public class EV$FONT_INFO implements Cloneable
{
	public String szHanFontName;
	public String szEngFontName;
	public int bUndo;
	public int nFScale;
	public int nHeight;
	public int nWidth;
	public int nMaskFontAtt;
	public int nFontAtt;
	public int nUNum;
	public float fFSize;
	public long nUColor;
	public long nBColor;
	public long nFColor;
	public float fSpacing;
	
	public float fTextVerticalPos;	// 문자의 수직 정렬 (Superscript/Subscript)
	public int nEmphasisType; 		// 글자 강조(empasis) 형태
	public int nMaskFontAttEx;
	final EV outer;

	public EV$FONT_INFO(EV ev)
	{
		outer = ev;
	}

	/**
	 * nEmphasisType resets to -1 rather than 0, while every other numeric field resets to zero and
	 * both names to empty strings.
	 */
	void clear()
	{
		szHanFontName = "";
		szEngFontName = "";
		bUndo = 0;
		nFScale = 0;
		nHeight = 0;
		nWidth = 0;
		nMaskFontAtt = 0;
		nFontAtt = 0;
		nUNum = 0;
		fFSize = 0;
		nUColor = 0;
		nBColor = 0;
		nFColor = 0;
		fSpacing = 0;
		fTextVerticalPos = 0;
		nEmphasisType = -1;
		nMaskFontAttEx = 0;
		fTextVerticalPos = 0;
	}

	/**
	 * Null font names stay null in the clone, and non-null ones are copied.
	 */
	protected EV$FONT_INFO clone() throws CloneNotSupportedException
	{
		EV$FONT_INFO clone = (EV$FONT_INFO) super.clone();
		if( szHanFontName != null ) { clone.szHanFontName = new String(szHanFontName); }
		if( szEngFontName != null ) { clone.szEngFontName = new String(szEngFontName); }
		return clone;
	}
}
