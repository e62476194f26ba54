package com.privenex.office.evengine;

/**
 * Actions run consecutively from NONE 0 to SLIDE_ANIMATION 13.
 */
public interface E$EV_UNREDO_ACTION
{
	public static final int EV_UNREDO_ACTION_NONE                				= 0;
	public static final int EV_UNREDO_ACTION_ADD                				= 1;
	public static final int EV_UNREDO_ACTION_DELETE             				= 2;
	public static final int EV_UNREDO_ACTION_MOVE               				= 3;
	public static final int EV_UNREDO_ACTION_CHANGE             				= 4;
	public static final int EV_UNREDO_ACTION_SLIDE_BACKGROUND   				= 5;
	public static final int EV_UNREDO_ACTION_SLIDE_HIDE							= 6;
	public static final int EV_UNREDO_ACTION_SLIDE_LAYOUT						= 7;
	public static final int EV_UNREDO_ACTION_SLIDE_ALL_BACKGROUND				= 8;
	public static final int EV_UNREDO_ACTION_THEME_CHANGE						= 9;
	public static final int EV_UNREDO_ACTION_THEME_ADD							= 10;
	public static final int EV_UNREDO_ACTION_SLIDE_ALL_FOOTER					= 11;
	public static final int EV_UNREDO_ACTION_SLIDE_TRANSITION					= 12;
	/**
	 * SLIDE_ANIMATION is the highest action code.
	 */
	public static final int EV_UNREDO_ACTION_SLIDE_ANIMATION					= 13;
}
