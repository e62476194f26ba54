package com.privenex.office.evengine;

/**
 * Modes run from 1 to 9, so 0 is not a view mode.
 */
public interface E$EV_VIEWMODE_TYPE
{
	public int eEV_VIEWMODE_FITTOWIDTH      	= 1;		///< View Mode : fit to view width mode
	public int eEV_VIEWMODE_FITTOHEIGHT     	= 2;		///< View Mode : fit to view height mode
	public int eEV_VIEWMODE_FITTOORIGIN     	= 3;		///< View Mode : fit to origin mode
	public int eEV_VIEWMODE_FITTOWHOLEPAGE  	= 4;		///< View Mode : fit to whole page mode
	public int eEV_VIEWMODE_SELRANGE        	= 5;		///< View Mode : fit to selection range mode
	public int eEV_VIEWMODE_FITTOREFLOW     	= 6;		///< View Mode : fit to reflow mode
	public int eEV_VIEWMODE_CHANGETEXTONLY  	= 7;		///< View Mode : change text only mode
	public int eEV_VIEWMODE_BASEFRAME		    = 8;		///< View Mode : basic frame mode
	public int eEV_VIEWMODE_FITTOTEXTWIDTH		= 9;		///< View Mode : fit to text width mode
	/**
	 * MAX_SCREEN 10 is one past the last mode, not a mode itself.
	 */
	public int eEV_MAX_SCREEN	                = 10;       ///< Maximum select screen mode
}
