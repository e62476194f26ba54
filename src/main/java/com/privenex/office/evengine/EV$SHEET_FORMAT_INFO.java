package com.privenex.office.evengine;

/**
 * Holds one cell format's number, alignment, font, border, fill and protection settings as public
 * fields. Each field is read and written directly, with no setter keeping related fields
 * consistent.
 */
public class EV$SHEET_FORMAT_INFO implements Cloneable
{
	final EV ev;
	
	// Number Formhat
    public int  wFormat;
    public int  wDecimalPlaces;
    public int  bSeparate;
    public int  wCurrency;
    public int wNegative;
    public int  wAccounting;
    public int  wDate;
    public int  wTime;
    public int  wFraction;
    public int  wEtc;
    public int  wLanguage;
    public int  wUserCustom;
    public int  wDateTerm;      // 1904 날짜 시스템
    public String   szFormatCode;
      
    // Alignment
    public int    wHorizontalAlignment;     // 수평 방향 정렬
    public int    wVerticalAlignment;       // 수직 방향 정렬
	public int    nIndent;                   // 들여쓰기
	public int    bWrap;                     // 텍스트 줄 바꿈
	public int    wReadOrder;               // : 텍스트 방향
	public int    bShrinkToFit;             // :셀에 맞게 축소
	public long   dwCellType;               // : 텍스트 타입 (5-일반, 6-가로알림, 7- 세로알림)
	public int    wRotation;                // : 텍스트 회전
	public int    wAligMask;                // : Align MASK
	//Font Info
    public String szFontName;                 //  :  폰트 이름
    public int     nFontSize;                 //  :  폰트 크기
    public long    dwFontColor;               //  :  폰트 색상
    public int     bBold;                     //  :  굵은 글씨
    public int     bItalic;                   //  :  기울임 글꼴
    public int     bUnderLine;               //  :  밑줄
    public int     bDoubleUnderLine;         //  :  이중 밑줄
    public int     bSingleAccounting;        //  : 회계용 단일 밑줄
    public int     bDoubleAccounting;        //  : 회계용 이중 밑줄
    public int     bStrikeout;               //  :  취소선
    public int     bSuperScript;             //  :  위 첨자
    public int     bSubScript;               //  :  아래 첨자
    public int     nFontThemeIdx;            // :  기본 글꼴 
    public long    dwFontMask;               // :  폰트 상태 MASK
    public long    dwFontMaskEx;             // :  폰트 상태 MASK

    // Border Color
    public long    dwBorderStyle;             //  :  각각 상,하,좌,우,수직,수평,대각선 스타일 각 4비트 씩
    public EV$COLOR_INFO borderLeftClr;          //  :  좌측 테두리 색상
    public EV$COLOR_INFO borderTopClr;           //  :상측 테두리 색상
    public EV$COLOR_INFO borderRightClr;         //  :  우측 테두리 색상
    public EV$COLOR_INFO borderBottomClr;        //  :  하측 테두리 색상
    public EV$COLOR_INFO borderVertClr;              //  :수직 테두리 색상
    public EV$COLOR_INFO borderHorClr;               //  :수평 테두리 색상
    public EV$COLOR_INFO borderDiagonalClr;          //  :대각선 테두리 색상
    public long   dwBorderMask;               // :  Border MASK
    
    
    // Interior
    public long   dwFillColor;                    //  :  채우기 색
    public long   dwBGColor;                      //  : 채우기 배경색
    public int    nFillTheme;                     //  : 채우기 색 테마 번호
    public int    nBGTheme;                       //  : 채우기 배경색 테마 번호
    public int    wPatternStyle;               //  : 전경 패턴 ( 사용자 지정 패턴 또는 맞춤 그라데이션)
    public int    wShadoawtStyle;              //  : 패턴 스타일(셀참조용)
    public int    wShadowApplicationType;      //  : Application 타입 Format
    public long   dwFillMask;                   //  : 채우기 타입 셀참조용 마스크(dwBGColor와 연관)
    
    // Protection
    public int bProtectionLocked;         //  :  셀 잠금
    public int  bProtectionHidden;        //  :  숨기기
    public int  bProtectionModify;   
    
    /**
     * Package-private, so only code in this package creates instances. All seven border colors are
     * created here, and clear() depends on them being non-null.
     */
    EV$SHEET_FORMAT_INFO(final EV ev) {
    	this.ev = ev;
    	if( borderLeftClr == null) {
    		borderLeftClr = new EV$COLOR_INFO(this.ev);
    	}
    	if( borderTopClr == null) {
    		borderTopClr = new EV$COLOR_INFO(this.ev);
    	}
    	if( borderRightClr == null) {
    		borderRightClr = new EV$COLOR_INFO(this.ev);
    	}
    	if( borderBottomClr == null) {
    		borderBottomClr = new EV$COLOR_INFO(this.ev);
    	}
    	if( borderVertClr == null) {
    		borderVertClr = new EV$COLOR_INFO(this.ev);
    	}
    	if( borderHorClr == null) {
    		borderHorClr = new EV$COLOR_INFO(this.ev);
    	}
    	if( borderDiagonalClr == null) {
    		borderDiagonalClr = new EV$COLOR_INFO(this.ev);
    	}
	}
    
    /**
     * Resets every scalar to 0 and both strings to "". After construction the strings are null, so
     * readers should handle both null and empty.
     */
    public void clear() {
    	wFormat = 0;
    	wDecimalPlaces = 0;
    	bSeparate = 0;
    	wCurrency = 0;
    	wNegative = 0;
    	wAccounting = 0;
    	wDate = 0;
    	wTime = 0;
    	wFraction = 0;
    	wEtc = 0;
    	wLanguage = 0;
    	wUserCustom = 0;
    	wDateTerm = 0;
    	szFormatCode = "";
    	wHorizontalAlignment = 0;  
    	wVerticalAlignment = 0;    
    	nIndent = 0;                
    	bWrap = 0;                  
    	wReadOrder = 0;            
    	bShrinkToFit = 0;          
    	dwCellType = 0;            
    	wRotation = 0;             
    	wAligMask = 0;             
    	szFontName = "";           
    	nFontSize = 0;              
    	dwFontColor = 0;            
    	bBold = 0;                  
    	bItalic = 0;                
    	bUnderLine = 0;            
    	bDoubleUnderLine = 0;      
    	bSingleAccounting = 0;     
    	bDoubleAccounting = 0;     
    	bStrikeout = 0;            
    	bSuperScript = 0;          
    	bSubScript = 0;            
    	nFontThemeIdx = 0;         
    	dwFontMask = 0;            
    	dwFontMaskEx = 0;          
    	dwBorderStyle = 0;         
    	dwBorderMask = 0;          
    	dwFillColor = 0;           
    	dwBGColor = 0;             
    	nFillTheme = 0;            
    	nBGTheme = 0;              
    	wPatternStyle = 0;             
    	wShadoawtStyle = 0;            
    	wShadowApplicationType = 0;   
    	dwFillMask = 0;               
    	bProtectionLocked = 0;        
    	bProtectionHidden = 0;        
    	bProtectionModify = 0;   
    	
    	// Border colors are reset in place, not replaced, so any other holder of these objects
    	// sees the reset too.
    	this.borderLeftClr.clear();
    	this.borderTopClr.clear();
    	this.borderRightClr.clear();
    	this.borderBottomClr.clear();
    	this.borderVertClr.clear();
    	this.borderHorClr.clear();
    	this.borderDiagonalClr.clear();
    }
    
	/**
	 * Public with a covariant return type, so callers outside the package can clone without a
	 * cast. super.clone() copies every field value, references included.
	 */
	public EV$SHEET_FORMAT_INFO clone() throws CloneNotSupportedException {
		EV$SHEET_FORMAT_INFO retVal = (EV$SHEET_FORMAT_INFO)super.clone();
		// Gives the clone its own String with the same text. A null name stays null because
		// super.clone() already copied it.
		if(this.szFontName != null)
			retVal.szFontName = new String( this.szFontName );
		if(this.szFormatCode != null)
			retVal.szFormatCode = new String( this.szFormatCode );
		return retVal;
	}
}
