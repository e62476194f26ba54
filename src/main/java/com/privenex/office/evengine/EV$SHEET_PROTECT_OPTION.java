package com.privenex.office.evengine;

/**
 * Sixteen independent permission flags. Each defaults to false after construction, and clear()
 * sets them all back to false, so a fresh object and a cleared one are identical.
 */
public class EV$SHEET_PROTECT_OPTION implements Cloneable
{
	final EV ev;
	
	public boolean  bSheet;
	public boolean  bSelectLockedCells;
	public boolean  bSelectUnlockedCells;
	public boolean  bFormatCells;
	public boolean  bFormatColumns;
	public boolean  bFormatRows;
	public boolean  bInsertColumns;
	public boolean  bInsertRows;
	public boolean  bInsertHyperlinks;
	public boolean  bDeleteColumns;
	public boolean  bDeleteRows;
	public boolean  bSort;
	public boolean  bAutoFilter;
	public boolean  bPivotTables;
	public boolean  bObjects;
    public boolean  bScenario;
    
	public EV$SHEET_PROTECT_OPTION(final EV ev) {
		this.ev = ev;
	}
    
    void clear() {
    	bSheet = false;
    	bSelectLockedCells = false;
    	bSelectUnlockedCells = false;
    	bFormatCells = false;
    	bFormatColumns = false;
    	bFormatRows = false;
    	bInsertColumns = false;
    	bInsertRows = false;
    	bInsertHyperlinks = false;
    	bDeleteColumns = false;
    	bDeleteRows = false;
    	bSort = false;
    	bAutoFilter = false;
    	bPivotTables = false;
    	bObjects = false;
        bScenario = false;
    }
    
	/**
	 * Every field is a boolean, so super.clone() alone yields a fully independent copy with no
	 * shared state.
	 */
	protected EV$SHEET_PROTECT_OPTION clone() throws CloneNotSupportedException {
		return (EV$SHEET_PROTECT_OPTION)super.clone();
	}
}
