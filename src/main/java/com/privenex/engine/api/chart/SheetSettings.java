package com.privenex.engine.api.chart;

/**
 * 시트에 대한 기본 설정 값을 가져온다.
 *
 * <p> 시트에 대한 기본적인 설정 값으로 현재의 선택한 셀의 영역, 포맷 인덱스, 
 * 현재의 시트포맷, 열과 행의 높이, 시트의 format에 대한 설정값을 가져온다.</p>
 */
public final class SheetSettings 
{
	public int sheetIndex;
	public int formatIndex;
	public boolean dirty;
	public com.privenex.engine.api.sheet.CellRange cellRange;
	public com.privenex.engine.api.sheet.CellRange rowRange;	
	public com.privenex.engine.api.sheet.CellRange columnRange;	
	public com.privenex.engine.api.sheet.CellRange styleRange;	
	public com.privenex.engine.api.sheet.CellRange formatRange;
	public SheetRangeHolder cellStyle;	

	/**
	 * Every range and cellStyle is created here, so none of these fields starts null. The same
	 * engine is passed to cellStyle and kept as owner.
	 */
	public SheetSettings(SheetEngine engine)
	{
		owner = engine;
		cellRange = new com.privenex.engine.api.sheet.CellRange();
		rowRange = new com.privenex.engine.api.sheet.CellRange();
		columnRange = new com.privenex.engine.api.sheet.CellRange();
		styleRange = new com.privenex.engine.api.sheet.CellRange();
		formatRange = new com.privenex.engine.api.sheet.CellRange();
		cellStyle = new SheetRangeHolder(engine);
	}

	/**
	 * Set once in the constructor and package-private, so only this package reads it.
	 */
	final SheetEngine owner;
}
