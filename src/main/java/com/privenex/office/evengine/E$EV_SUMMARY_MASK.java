package com.privenex.office.evengine;

/**
 * Mask bits combine with OR, e.g. TITLE | AUTHOR = 0x3.
 */
public interface E$EV_SUMMARY_MASK
{
	public static final int eEV_SUMMARY_TITLE          	  	= 0x00000001;
    public static final int eEV_SUMMARY_AUTHOR         		= 0x00000002;
    public static final int eEV_SUMMARY_MODIFIED_BY    		= 0x00000004;
    public static final int eEV_SUMMARY_SAVE_PREVIEW   		= 0x00000008;
}
