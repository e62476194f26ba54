package com.privenex.office.evengine;

/**
 * Data-label display settings: format, content flags, position and number formatting.
 */
public class EV$CHART_DATALABEL implements Cloneable
{
	final EV ev;
	/*
		Flag정의
		0: 값사용않함,
		0x1: SERIES_NAME, 
		0x2: CATEGORY_NAME, 
		0x4: VALUE, 
		0x8: PERCENTAGE,
		0x10: BUBBLE
	*/
	public short nType;					/*표시형식*/
	/**
	 * The bits listed above can be combined. For example, 0x1 | 0x4 = 0x5 shows both the series
	 * name and the value.
	 */
	public short nFlag;					/* 출력할 정보(SERIES_NAME, CATEGORY_NAME등 여러개 출력가능) */
	public short nLabelPos;				/*Label위치*/
	public char bEnableNumFmt;			/*Number Format 사용여부*/
	public short nDecPlaces;			/*소숫점 자릿수*/
	public short nNegativeType;			/*음수표시 방법(-1234, (1234) 등  */
	public short nSeperatePos;		    /*천단위 구분 기호 사용*/
	public short nShowOption;
		
	public EV$CHART_DATALABEL(EV ev)
	{
		this.ev = ev;
	}
	
	void clear()
	{
		nType = 0;
		nFlag = 0;
		nLabelPos = 0;
		bEnableNumFmt = 0;
		nDecPlaces = 0;
		nNegativeType = 0;
		nSeperatePos = 0;
		nShowOption = 0;
	}
	    
    /**
     * All fields are primitives, so the copy is independent apart from ev.
     */
    @Override
	protected EV$CHART_DATALABEL clone() throws CloneNotSupportedException 
	{
		EV$CHART_DATALABEL o = (EV$CHART_DATALABEL) super.clone();
		
		return o;
	}
}
