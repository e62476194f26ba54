/*
 * Base screen event that adds a long timeout, extended by ScreenDataEvent.
 */
package com.solmetro.gd.utils;

public class TimedScreenEvent extends ScreenBaseEvent {
	public long timeout;

	public TimedScreenEvent(ScreenId screen, long timeout) {
		super(screen);
		this.timeout = timeout;
	}
}
