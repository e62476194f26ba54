package com.privenex.office.evengine;

public class EV$SHEET_CELL_INFO implements Cloneable
{
	public EV$RANGE			tRowHeader;
	public EV$RANGE			tColumnHeader;
	public int				wColWidth;
	public int				wRowHeight;
	public EV$RANGE			tActiveRange;
	public EV$RANGE			tSelectedRange;
	public EV$RANGE			tEditTextRange;
	public EV$SHEET_FORMULA_ERR_INFO oFormulaErrInfo;
	public boolean			bProtectedRange;
	
	// data validation prompt
	String					szDataValidationPromptTitle;
	String					szDataValidationPrompt;
	
	final EV    owner;
	
	/**
	 * Every reference field is non-null after construction, so clear() can run at once.
	 */
	public EV$SHEET_CELL_INFO(EV Owner)
    {
		this.owner = Owner;
		tRowHeader = new EV$RANGE(owner);
		tColumnHeader = new EV$RANGE(owner);
		tActiveRange = new EV$RANGE(owner);
		tSelectedRange = new EV$RANGE(owner);
		tEditTextRange = new EV$RANGE(owner);
		oFormulaErrInfo = new EV$SHEET_FORMULA_ERR_INFO(owner);	

		szDataValidationPromptTitle = new String();
		szDataValidationPrompt = new String();
    }
	
	/**
	 * The two data validation prompt strings are not reset here and keep their last values.
	 */
	void clear()
	{
		tRowHeader.clear();
		tColumnHeader.clear();
		wColWidth=0;
		wRowHeight=0;
		tActiveRange.clear();
		tSelectedRange.clear();
		tEditTextRange.clear();
		oFormulaErrInfo.clear();
		bProtectedRange = false;
	}

    /**
     * Shallow copy: the five ranges and oFormulaErrInfo are shared with the original object.
     */
    @Override
    protected EV$SHEET_CELL_INFO clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_CELL_INFO cloneData;
        cloneData = (EV$SHEET_CELL_INFO)super.clone();        
        
        return cloneData;
    }
};
