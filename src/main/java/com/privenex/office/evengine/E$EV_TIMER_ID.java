package com.privenex.office.evengine;

/**
 * TIMER_MAX equals the count of timer ids 0 to 2. It is not an id itself and can size a per-timer
 * array.
 */
public interface E$EV_TIMER_ID 
{
	public final int eEV_DEFAULT_TIMER				= 0;
	public final int eEV_SLIDESHOW_TIMER			= 1;
	public final int eEV_FLICK_TIMER				= 2;
	public final int eEV_TIMER_MAX					= 3;
}
