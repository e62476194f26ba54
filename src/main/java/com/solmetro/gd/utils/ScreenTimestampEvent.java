/*
 * Screen event for any given screen, carrying one long timestamp supplied by the caller.
 */
package com.solmetro.gd.utils;

public final class ScreenTimestampEvent extends ScreenBaseEvent {
	public long timestamp;

	public ScreenTimestampEvent(ScreenId screen, long timestamp) {
		super(screen);
		this.timestamp = timestamp;
	}
}
