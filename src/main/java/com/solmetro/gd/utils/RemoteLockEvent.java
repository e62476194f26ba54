/*
 * Screen event for the remote lock screen with lock and unlock times and a reason.
 */
package com.solmetro.gd.utils;

public final class RemoteLockEvent extends ScreenBaseEvent {
	public long lockTime;
	public long unlockTime;
	public String reason;

	/**
	 * Takes unlockTime before lockTime, the reverse of the field order.
	 */
	public RemoteLockEvent(long unlockTime, long lockTime, String reason) {
		super(ScreenId.UI_SCREEN_REMOTE_LOCK);

		this.lockTime = lockTime;
		this.unlockTime = unlockTime;
		this.reason = reason;
	}
}
