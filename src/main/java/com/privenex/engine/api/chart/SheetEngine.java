package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;

/**
 * 스프레드시트 문서 엔진 관련 API인터페이스이다
 *
 */
public abstract class SheetEngine extends DocumentTypeHelper {

	/**
	 * Shared instance, created on the first getInstance call and never replaced afterwards.
	 */
	private static volatile SheetEngine instance;
	
	/**
	 * Lazy creation with the null test repeated inside the lock, so two threads that both see null
	 * still create only one object. The concrete type is always SheetFormatter, and every later
	 * caller gets that same object.
	 */
	public static SheetEngine getInstance() {
		if (instance == null) {
			synchronized (SheetEngine.class) {
				if (instance == null) {
					instance = new SheetFormatter();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Package-private, so only classes in this package can extend SheetEngine or create one
	 * directly.
	 */
	SheetEngine() {
	}
	
	/**
	 * 현재 시트의 셀데이터를 가지고 오는 함수 
	 */
	public abstract CharacterStyle getSheetInfo();

	/**
	 * Cell의 데이터 타입을 설정한다. 
	 * @param dataFormat 데이터 타입  Constant값 {@link com.privenex.engine.api.chart.SheetFormat}
	 */
	public abstract void setFormat(int dataFormat);
	
	/**
	 * Currency format을 설정한다.
	 * @param decimal 자리수
	 * @param minus 마이너스일 때 표시법
	 */
	public abstract void setCurrencyFormat(int decimal, int minus, int currency);
	
	/**
	 * Number format을 설정한다.
	 * @param decimal 자리수
	 * @param comma 1000 seperate setting
	 * @param minus 마이너스일 때 표시법
	 */
	public abstract void setNumberFormat(int decimal, int comma, int minus);
	
	/**
	 * Accounting format을 설정한다.
	 * @param decimal 자리수
	 * @param currency 통화
	 */
	public abstract void setAccountingFormat( int decimal, int currency);
	
	/**
	 * 범위 선택영역의 날짜 format을 설정한다.
	 * @param formatCode Constant값
	 * @param localeId locale 
	 */
	public abstract void setDateFormat(int formatCode, int localeId);

	/**
	 * Time format을 설정한다.
	 * @param formatCode Constant값
	 * @param localeId locale
	 */
	public abstract void setTimeFormat(int formatCode, int localeId);

	/**
	 * Scientific format을 설정한다.
	 * @param decimal 자리수
	 */
	public abstract void setScientificFormat(int decimal);

	/**
	 * Fraction format을 설정한다.
	 * @param formatCode Constant값
	 * @param localeId locale
	 */
	public abstract void setFractionFormat(int formatCode, int localeId );

	/**
	 * Percentage format을 설정한다.
	 * @param decimal 자리수
	 */
	public abstract void setPercentageFormat(int decimal);

	/**
	 * 선택 영역의 데이터 타입을 얻어온다.
	 * @return Constant값 {@link com.privenex.engine.api.chart.SheetFormat}
	 */
	public abstract SheetFormat getFormatAt(int selection);

	/**
	 * Contant값들에 해당하는 cell format 들을 설정함.
	 * @param styleID Constant값 static {@link com.privenex.engine.api.chart.CellStyle}
	 */
	public abstract void applyCellStyle( int styleID );

	/**
	 * 셀의 Style사용 여부를 체크한다.
	 * @return true - style사용, false : 사용안함.
	 */
	public abstract boolean isProtected();

	/**
	 * 선택 영역의 Style을 얻어온다.
	 * 
	 */
	public abstract CellStyle getSelection();

	
	/**
	 * 선택 영역의 Style Index를 구한다.
	 * @param currentSelection 선택영역
	 */
	public abstract int getCellStyleIndex(SheetDateFormat currentSelection);

	/**
	 * 선택 영역을 정렬 한다.
	 */
	public abstract void autoFitRow();

	/**
	 * 현재 Sheet 정보를 가져온다
	 */
	public abstract CharacterStyle getCurrentSheet();

	/**
	 * Sheet 셀의 전체 Row 갯수를 구하기 위한 함수.  
	 * @return Sheet 전체 Row 갯수
	 */
	public abstract int getSheetCount();

	/**
	 * RowCount 만큼 Row를 추가한다.
	 * @param  rowCount
	 */
	public abstract void insertRows(int rowCount);
	
	/**
	 * Row 추가
	 */
	public abstract void insertRow();
	
	/**
	 * ColumnCount 만큼 Column을 추가한다.
	 * @param columnCount
	 */
	public abstract void insertColumns(int columnCount);
	
	/**
	 * Column 추가
	 */
	public abstract void insertColumn();
	
	/**
	 * count 만큼 Cell을 밀어내고 insert 한다.
	 * @param count
	 */
	public abstract void insertCells(int count);
	
	/**
	 * 선택 영역을 병합한다.
	 */
	public abstract void mergeCells();

	/**
	 * 선택 영역에 맞게 row height 설정한다.
	 * @param height
	 */
	public abstract void setRowHeight(int height);

	/**
	 * 선택 영역 column width 설정한다.
	 * @param width
	 */
	public abstract void setColumnWidth(int width);

	/**
	 * 선택 영역에 column 정렬
	 */
	public abstract void autoFitColumn();

	/**
	 * Show row height setting
	 */
	public abstract void showRow();
	
	/**
	 * Show column width setting
	 */
	public abstract void showColumn();

	/**
	 * Hide row width setting
	 */
	public abstract void hideRowAndColumn();

	/**
	 * Show row & column width setting
	 */
	public abstract void showRowAndColumn();

	/**
	 * Shift 영역을 설정하고 CellInsert 실행한다. 애로우 키의 방향을 입력값으로 받는다.
	 * @param DIR
	 */
	public abstract void insertCellShift(int DIR);

	/**
	 * 스프레드시트 뷰 모드로 진입.
	 */
	public abstract void setViewMode();

	/**
	 * @param SeperateCode
	 * 
	 * Date Format Code 카운트를 받아 온다.
	 */
	public abstract int getDateFormatCodeCount(int SeperateCode);

	/**
	 * @param SeperateCode
	 * 
	 * Date Format Code를 받아 온다
	 */
	public abstract String[] getDateFormatCodes(int SeperateCode);

	/**
	 * @param SeperateCode
	 * 
	 * Time Format Code 카운트를 받아 온다.
	 */
	public abstract int getTimeFormatCodeCount(int SeperateCode);

	/**
	 * @param SeperateCode
	 * 
	 * Time Format Code를 받아 온다.
	 */
	public abstract String[] getTimeFormatCodes(int SeperateCode);

	/**
	 * Format 에 해당하는 셀 style을 얻어온다.
	 * @param SheetFormat
	 */
	public abstract int getCellFormat(SheetFormat SheetFormat);
	
	/**
	 * 시트 설정 정보를 얻어온다.
	 */
	public abstract SheetSettings getCellInfo();

	/**
	 * Format codes of the special (1) and extra (2) kinds the engine lists for the locale, in the
	 * same code list as the date formats (kind 0); 0 means the kind is not offered.
	 */
	public abstract int getSpecialFormatSupport(int SeperateCode);
	public abstract int getExtraFormatSupport(int SeperateCode);

}
