package com.privenex.office.evengine;

/**
 * Complete chart description: type, titles, legend, style, hidden rows and columns, item and
 * series names, series values, range and position.
 */
public class EV$CHART_DATA implements Cloneable
{
	final EV ev;
	
	public short nMainType;         // 차트의 주 종류 (EV.CHART_MAIN_TYPE참조)
	public short nSubType;          // 차트의 하위 종류 (EV.CHART_MAIN_TYPE_SUB_... 계열 값중 하나, nType가 PIE_CHART 인경우는 EV.CHART_MAIN_TYPE_PIE_SUB ... 계열 값중 하나) 
	public char bSeriesInRows;      // Series가 Row에 있는가?
	public char bTitleOverlay;      // 	Title에 Overlay를 줄 것인가?
	public String szTitle;           // 차트의 제목
	public String szXAxisTitle;      // 가로 축의 제목
	public String szYAxisTitle;      // 세로 축의 제목
	public short nLegend;           // 범례의 속성 (CHART_LEGEND_CONST참고)
	public short nStyleID;          // 차트 스타일 ID (1~8, 라인차트는 10~15 -1이면 자동선택) LINE_CHART일 경우 Line Number
	public char bPlotBorder;        // 내부 Border 속성 1:Border, 0:Border Off
	public char bFrameBorder;       // 외곽 Border 속성 1:Border, 0:Border Off
	public char bPlotVisOnly;       // Plot Visible Only 1:Visible, 0:InVisible
	public char bPlaceHolder;       // PlaceHolder
	
	public EV$CHART_HIDE colHideInfo;
	public EV$CHART_HIDE rowHideInfo;
	
	public short nItemCnt;              // 항목의 개수(BAR, PIE CHART: Column갯수, Scatter Chart: X 데이터 개수x(Series 개수+1), BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
	public short nSerialCnt;            // Serial의 개수(LINE CHART, BAR CHART: Series개수+1, Scatter Chart: Series 개수, BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
	public String[] strItemName;     // 항목의 이름
	public String[] strSerialName;   // Serial의 이름
	public EV$CHART_SERIAL_DATA[] serialData;
	
	public EV$RANGE tRange;
	public String szRange;

	public int bExternData;            // 1: pLinkCode, 0: tRange
	
	public int bPosUse;
	public int nStartX;
	public int nStartY;
	public int nWidth;
	public int nHeight;
		
	public EV$CHART_DATA(EV ev)
	{
		this.ev = ev;
		colHideInfo = null;
		rowHideInfo = null;
		strItemName = null;
		strSerialName = null;
		serialData = null;
	    tRange = null;
	    szRange = null;
	    
	    // The fields were nulled just above, so each check always allocates. clear() relies on
	    // colHideInfo, rowHideInfo and tRange being non-null.
	    if(null == colHideInfo)
	    	colHideInfo = new EV$CHART_HIDE(ev);
	    if(null == rowHideInfo)
	    	rowHideInfo = new EV$CHART_HIDE(ev);
	    if(null == tRange)
	    	tRange = new EV$RANGE(ev);
	    
	    // Leaves the strings empty and the numbers at zero. serialData and the name arrays stay
	    // null.
	    this.clear();
	}
	
	/**
	 * data is laid out series by series: item i of series s is data[s * nItemCnt + i]. With 2
	 * series and 3 items, data needs 6 entries and data[3..5] go to series 1. The counts are cast
	 * to short, so lengths above 32767 wrap. The bPlaceHolder field is taken from bColHide.
	 */
	public void Set(int nType, 
            String[] data, 
            String[] strSerial, 
            String[] strRow,
            int rangeHandle,
            String strTitle, 
            String strXTitle, 
            String strYTitle, 
            int nLegend, 
            int bPlaceHolder, 
            int nMainTypeSubType, 
            int nStyleID,
            boolean bColHide)

	{
	    int nLoop = 0;
	    int nDataCnt = 0;
	    int nDataIndex = 0;

	    this.nMainType = (short)nType;
	    this.nSubType = (short)nMainTypeSubType;

	    if(strRow != null)
	    {
	    	this.nItemCnt = (short)strRow.length;
	    }
	    else
	    {
	    	this.nItemCnt = 0;
	    }

	    if(strSerial != null)
	    {
	    	this.nSerialCnt = (short)strSerial.length;
	    }
	    else
	    {
	    	this.nSerialCnt = 0;
	    }
	    
	    // nDataCnt is zero when either name array is null or empty, and then serialData is set to
	    // null.
	    nDataCnt = (int)(this.nItemCnt * this.nSerialCnt);

	    if(nDataCnt > 0)
	    {
	    	// An existing array is reused as is, so its length must be at least nSerialCnt.
	    	if(serialData == null)
	    	{
	    		this.serialData = new EV$CHART_SERIAL_DATA[(int)this.nSerialCnt];
	    	}

	    	for(nLoop = 0; nLoop < this.nSerialCnt; nLoop++)
	    	{
	    		this.serialData[nLoop] = new EV$CHART_SERIAL_DATA();
	    		this.serialData[nLoop].strRow = new String[this.nItemCnt];

	    		// data must hold at least nDataCnt entries, and a null entry throws
	    		// NullPointerException from new String.
	    		for(int nDataLoop = 0; nDataLoop < this.nItemCnt && nDataIndex < nDataCnt; nDataLoop++, nDataIndex++)
	    		{
	    			this.serialData[nLoop].strRow[nDataLoop] = new String(data[nDataIndex]);
	    		}

	    		// With nDataCnt equal to items times series, this break is reached only after the
	    		// last series.
	    		if(nDataIndex >= nDataCnt)
	    		{
	    			break;
	    		}
	    	}
	    }
	    else
	    {
	    	this.serialData = null;
	    }

	    // The name arrays are stored by reference, so a later clear() blanks the caller's arrays
	    // too.
	    this.strSerialName = strSerial;
	    this.strItemName = strRow;

	    this.szTitle = strTitle;
	    this.szXAxisTitle = strXTitle;
	    this.szYAxisTitle = strYTitle;
	    this.nLegend = (short)nLegend;
	    this.nStyleID = (short)nStyleID;
	    this.bPlaceHolder = (char)(bColHide ? 1 : 0);
	  }
	
	/**
	 * Resets the scalars and strings and clears the owned sub-records. Name entries are blanked in
	 * place, and serialData is left as is.
	 */
	void clear()
	{
		/* 기본 타입 */
		nMainType = 0;          // 차트의 종류 (EV.CHART_MAIN_TYPE참조)
		nSubType = 0;        // 차트의 하위 종류
		bSeriesInRows = 0;   // Series가 Row에 있는가?
		bTitleOverlay = 0;   // 	Title에 Overlay를 줄 것인가?
		/* 차트명 */
		szTitle = "";         // 차트의 제목
		szXAxisTitle = "";    // 가로 축의 제목
		szYAxisTitle = "";    // 세로 축의 제목
		nLegend = 0;         // 범례의 속성 (CHART_LEGEND_CONST참고)
		nStyleID = 0;        // 차트 스타일 ID (1~8, 라인차트는 10~15 -1이면 자동선택) LINE_CHART일 경우 Line Number
		bPlotBorder = 0;     // 내부 Border 속성 1:Border On, 0:Border Off
		bFrameBorder = 0;    // 외곽 Border 속성 1:Border On, 0:Border Off
		bPlotVisOnly = 0; 		   // Plot Visible Only 1:Visible, 0:InVisible
		bPlaceHolder = 0;
		
		/*데이터 범위*/
		colHideInfo.clear();
		rowHideInfo.clear();
		/* 항목 */
		nItemCnt = 0;       // 항목의 개수(BAR, PIE CHART: Column갯수, Scatter Chart: X 데이터 개수x(Series 개수+1), BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
		nSerialCnt = 0;     // Serial의 개수(LINE CHART, BAR CHART: Series개수+1, Scatter Chart: Series 개수, BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
		// Entries become "", but each array keeps its length.
		if(null != strItemName)
		{
			for(int i=0; i< strItemName.length; i++)
			{
				strItemName[i]="";
			}
		}
		if ( null != strSerialName )
		{
			for (int i = 0; i < strSerialName.length; i++)
			{
				strSerialName[i] = "";
			}

		}
		
		/*범위*/
		tRange.clear();
		szRange = "";
		/*기타*/
		bExternData = 0;        /* 1:pLinkCode, 0:tRange */
		
		bPosUse = 0;
		nStartX = 0;
		nStartY = 0;
		nWidth = 0;
		nHeight = 0;
		
	}
	
	/**
	 * Shallow copy: the hide info, range, name arrays and serialData are shared with the original.
	 */
	@Override
	protected EV$CHART_DATA clone() throws CloneNotSupportedException 
	{
		EV$CHART_DATA o = (EV$CHART_DATA) super.clone();
		
		return o;
	}
}
