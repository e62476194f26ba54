package com.privenex.office.evengine;

public interface E$PRINT_XLS_MODE_AREA {
	/**
	 * Single-bit values 1, 2 and 4, which never overlap the scale flags.
	 */
	public static final int eEV_XLS_PRINT_ACTIVE_SHEET	= 1;
	public static final int eEV_XLS_PRINT_ENTIRE_WORKBOOK = 2;
	public static final int eEV_XLS_PRINT_SELECTED_AREA	= 4;
}
