/*
 * Screen event for unlock flows with start and end times, retry and cancel flags, and an item list
 * that both constructors leave null.
 */
package com.solmetro.gd.utils;

import java.util.List;

public final class UnlockEvent extends ScreenBaseEvent {
	public long endTime;
	public long startTime;
	public boolean retryAllowed;
	public boolean cancelable;

	public List items = null;

	public UnlockEvent(ScreenId screen, long startTime, long endTime, boolean cancelable) {
		super(screen);

		this.startTime = startTime;
		this.endTime = endTime;
		this.retryAllowed = false;
		this.cancelable = cancelable;
	}
	/**
	 * This form sets endTime to 0 and cancelable to false.
	 */
	public UnlockEvent(ScreenId screen, boolean retryAllowed, long startTime) {
		super(screen);

		this.startTime = startTime;
		this.endTime = 0L;
		this.retryAllowed = retryAllowed;
		this.cancelable = false;
	}
}
