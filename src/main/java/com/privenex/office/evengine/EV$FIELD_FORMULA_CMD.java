package com.privenex.office.evengine;

public class EV$FIELD_FORMULA_CMD implements Cloneable
{
	public int eCmdType;
	public boolean bFormulaEnable;	// formula 사용 여부
	public int eResType;
	public String szData;

	final EV outer;

	public EV$FIELD_FORMULA_CMD(EV ev)
	{
		outer = ev;
	}

	/**
	 * clear leaves szData as an empty string, not null, while clone keeps a null szData as null.
	 */
	void clear()
	{
		eCmdType = 0;
		bFormulaEnable = false;
		eResType = 0;
		szData = "";
	}

	protected EV$FIELD_FORMULA_CMD clone() throws CloneNotSupportedException
	{
		EV$FIELD_FORMULA_CMD clone = (EV$FIELD_FORMULA_CMD) super.clone();
		if( szData != null ) { clone.szData = new String(szData); }
		return clone;
	}
}
