package com.privenex.office.evengine;

public class EV$SHEET_CELL_FORMAT_EVENT implements Cloneable {
	public EV$SHEET_CELL_FORMAT_EVENT stCellFormat;

	final EV owner;
	
	public EV$SHEET_CELL_FORMAT_EVENT(EV owner) {
		this.owner = owner;
	}
	
	/**
	 * Creates a nested object of this same type; stCellFormat stays null until this runs, and
	 * clear() dereferences it.
	 */
	void SHEET_CELL_FORMAT_EVENT() { 
		this.stCellFormat = new EV$SHEET_CELL_FORMAT_EVENT(owner);
	}
	void clear() {
		this.stCellFormat.clear();
	}
	
	@Override
	protected EV$SHEET_CELL_FORMAT_EVENT clone() throws CloneNotSupportedException {
		EV$SHEET_CELL_FORMAT_EVENT cloneData = (EV$SHEET_CELL_FORMAT_EVENT) super.clone();
		
		return cloneData;
	}
}
