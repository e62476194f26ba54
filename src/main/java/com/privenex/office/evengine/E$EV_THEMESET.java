package com.privenex.office.evengine;

/**
 * Theme sets run from USER 0 to WOOD 4.
 */
public interface E$EV_THEMESET
{
	public int eEV_THEMESET_USER       = 0;     ///< User
	public int eEV_THEMESET_OFFICE     = 1;     ///< Office
	public int eEV_THEMESET_SOLID      = 2;     ///< Solid
	public int eEV_THEMESET_GRADATION  = 3;     ///< Gradation
	public int eEV_THEMESET_WOOD       = 4;     ///< WOOD
}
