/*
 * Screen event that reports a password error for a chosen screen, together with a uuid, a label,
 * and cancelable and secure flags, all set once from the constructor arguments.
 */
package com.solmetro.gd.utils;

import com.solmetro.gd.ndkproxy.ui.PasswordResultType;

public final class PasswordErrorEvent extends ScreenBaseEvent {
	public String label;
	public String uuid;
	public PasswordResultType passwordError;
	public boolean cancelable;
	public boolean secure;

	/**
	 * The uuid argument comes before label, so swapping the two strings still compiles without
	 * warning.
	 */
	public PasswordErrorEvent(ScreenId screen, PasswordResultType passwordError, String uuid, String label, boolean cancelable, boolean secure) {
		super(screen);

		this.passwordError = passwordError;
		this.uuid = uuid;
		this.label = label;
		this.cancelable = cancelable;
		this.secure = secure;
	}
}
