package com.privenex.office.evengine;

/**
 * Chart type, data and labels. The string arrays stay null until Set() supplies them.
 */
public class EV$BWP_CHART implements Cloneable
{    
    public int  nChartType;         // Charttype

    /********************************* Sheet Code 영역 **********************************/
    public String[] serialData;    // Char value(Row시작열 * ROW)                   
    public String[] strSerialName;  // 계열축 네임(Row시작열)                           
    public String[] strItemName;       // 항목축 네임(Col시작열)                           

    public int nItemCnt;			   // 항목축 개수
    public int nSerialCnt;		   // 계열축 개수
    public int nSeriesIn;			   // Series IN (ROW or COL)
    public String szTitle;		       // 제목 
    public String szXAxis;			   // X축
    public String szYAxis;			   // Y축
    public int nLegend;			   // 범례
    public int nDimension;		   // 차원
    public int nBarType;			   // 막대형 = 0,  꺾은선형 = 1, Stock Chart(0), Open-High...
    public int nStyleID;

    public EV$BWPChartHideInfo RowHideInfo;  // Row 숨기기 정보
    public EV$BWPChartHideInfo ColHideInfo;  // Col 숨기기 정보
    public boolean bExistHideCell;		// 셀 숨기기 존재 여부
    public boolean bPlotVisOnly;		// 빈 셀 표시
    
    public boolean bPlaceHolder;               // 개체 틀이면 TRUE
    public boolean bTitleOverlay;             // 제목 중복 설정(hwp )
    public boolean bSeriesInRows;
    
    final EV owner;
    
    public EV$BWP_CHART(EV owner)// constructure
    {
        this.owner = owner;
        serialData = null;
        strSerialName = null;
        strItemName = null;
    }
    
    /**
     * Keeps the caller's arrays by reference, so a later clear() on this object blanks the
     * caller's entries too.
     */
    public void Set(int nChartType, 
    				String[] serialData, 
    				String[] strSerialName, 
    				String[] strItemName,
                    int nItemCnt,
                    int nSerialCnt,
                    int nSeriesIn,
                    String szTitle,
                    String szXAxis,
                    String szYAxis,
                    int nLegend,
                    int nDimension,
                    int nBarType,
                    int nStyleID,
                    boolean bPlaceHolder)
    {
        this.nChartType = nChartType;
        this.serialData = serialData;
        this.strSerialName = strSerialName;
        this.strItemName = strItemName;
        this.nItemCnt = nItemCnt;
        this.nSerialCnt = nSerialCnt;
        this.nSeriesIn = nSeriesIn;
        this.szTitle = szTitle;
        this.szXAxis = szXAxis;
        this.szYAxis = szYAxis;
        this.nLegend = nLegend;
        this.nDimension = nDimension;
        this.nBarType = nBarType;
        this.nStyleID = nStyleID;
        this.bPlaceHolder = bPlaceHolder;
    }
    
    void    clear()
    {
        // Numeric settings reset to -1, not 0; nSeriesIn, RowHideInfo and ColHideInfo keep their
        // values.
        nStyleID = -1;
        nBarType = -1;
        nDimension = -1;
        nLegend = -1;
        nSerialCnt = -1;
        nItemCnt = -1;
        nChartType = -1;
        bPlaceHolder = false;
        bSeriesInRows = false;
        bExistHideCell = false;
        bPlotVisOnly = false;

        // The arrays keep their length; only their entries are blanked to "".
        if(strSerialName != null)
        {
            for(int i = 0; i < strSerialName.length; ++i)
                strSerialName[i] = "";
        }
        if(strItemName != null)
        {
            for(int i = 0; i < strItemName.length; ++i)
                strItemName[i] = "";
        }
        if(serialData != null)
        {
            for(int i = 0; i < serialData.length; ++i)
                serialData[i] = "";
        }
        
        szTitle = "";
        szXAxis = "";
        szYAxis = "";
        bTitleOverlay = false;
    }
    
    @Override
    protected EV$BWP_CHART clone() throws CloneNotSupportedException
    {
        EV$BWP_CHART obj = (EV$BWP_CHART)super.clone();
        
        // Each array gets its own copy, because clear() blanks entries in place and would
        // otherwise empty both objects.
        if(serialData != null)
        { // Char value(Row시작열 * ROW)                          
            obj.serialData = serialData.clone();
        }
        if(strSerialName != null) 
        { // 계열축 네임(Row시작열)                           
            obj.strSerialName = strSerialName.clone();
        }
        if(strItemName != null) 
        { // 항목축 네임(Col시작열)                           
            obj.strItemName = strItemName.clone();
        }
        
        return obj;
    } //EV$BWP_CHART clone()
    
} // $BWP_CHART
