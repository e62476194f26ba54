package com.privenex.office.evengine;

public class EV$HEADER_FOOTER implements Cloneable
{
	
	public int nHeaderFooterMask;
	public EV$HEADER_FOOTER_EDIT      stHeaderFooterEdit;
	public EV$HEADER_FOOTER_TEMPLATE  stHeaderFooterTemplate;
	public EV$HEADER_FOOTER_NAVIGATION stHeaderFooterNavigation;
	public EV$HEADER_FOOTER_OPTION    stHeaderFooterOption;
	public EV$HEADER_FOOTER_POSITION stHeaderFooterPosition;

	final EV outer;

	/**
	 * The five sub-records are not created here and stay null until assigned.
	 */
	public EV$HEADER_FOOTER(EV ev)
	{
		outer = ev;
		nHeaderFooterMask = 0;
	}

	/**
	 * Null sub-records are skipped: only those present are reset, and none are created.
	 */
	void clear()
	{
		nHeaderFooterMask = 0;
		if(stHeaderFooterEdit != null) {stHeaderFooterEdit.clear();}
		if(stHeaderFooterTemplate != null) {stHeaderFooterTemplate.clear();}
		if(stHeaderFooterNavigation != null) {stHeaderFooterNavigation.clear();}
		if(stHeaderFooterOption != null) {stHeaderFooterOption.clear();}
		if(stHeaderFooterPosition != null) {stHeaderFooterPosition.clear();}
	}

	protected EV$HEADER_FOOTER clone() throws CloneNotSupportedException
	{
		// Each present sub-record gets its own copy, so the clone can be edited without changing
		// the original's parts.
		EV$HEADER_FOOTER clone = (EV$HEADER_FOOTER) super.clone();
		if(stHeaderFooterEdit != null) {clone.stHeaderFooterEdit = stHeaderFooterEdit.clone();}
		if(stHeaderFooterTemplate != null) {clone.stHeaderFooterTemplate = stHeaderFooterTemplate.clone();}
		if(stHeaderFooterNavigation != null) {clone.stHeaderFooterNavigation = stHeaderFooterNavigation.clone();}
		if(stHeaderFooterOption != null) {clone.stHeaderFooterOption = stHeaderFooterOption.clone();}
		if(stHeaderFooterPosition != null) {clone.stHeaderFooterPosition = stHeaderFooterPosition.clone();}
		return clone;
	}

}
