package com.privenex.office.evengine;

public class EV$SHEET_ALLFINDLIST_VALUE implements Cloneable {
	final EV owner;
	
	public EV$SHEET_ALLFINDLIST_VALUE(EV ev) {
		owner = ev;
	}
	
	public String szSheetName;		// Sheet Name
	public String szDefindName;		// 정의된 Name
	public String szCellValue;		// Cell Value
	public String szCallFormular;	// Cell Formula
	public String szCellLacation;	// Cell Position : Range
	
	/**
	 * Sets every string to "" rather than null. A new instance holds null in each field until
	 * clear() runs, so readers should handle both.
	 */
	void clear() {
		szSheetName = "";
		szDefindName = "";
		szCellValue = "";
		szCallFormular = "";
		szCellLacation = "";
	}
	
	protected EV$SHEET_ALLFINDLIST_VALUE clone() throws CloneNotSupportedException {
		return (EV$SHEET_ALLFINDLIST_VALUE)super.clone();
	}
}
