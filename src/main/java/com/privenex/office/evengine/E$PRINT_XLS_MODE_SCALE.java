package com.privenex.office.evengine;

public interface E$PRINT_XLS_MODE_SCALE {
	/**
	 * Single bits from 8 to 128, so ORing one with an area bit stays separable.
	 */
	public static final int eEV_XLS_PRINT_FIT_ALLCOLUMN	= 32;
	public static final int eEV_XLS_PRINT_FIT_ALLROW		= 64;
	public static final int eEV_XLS_PRINT_FIT_NOSCALE	= 8;
	public static final int eEV_XLS_PRINT_FIT_PAGE		= 16;
	public static final int eEV_XLS_PRINT_FIT_USER		= 128;
}
