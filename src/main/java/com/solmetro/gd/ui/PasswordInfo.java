/*
 * Holds a password prompt's enabled flag, label, status type and value, filled by
 * PkcsPasswordState.getPasswordInfo.
 */
package com.solmetro.gd.ui;

import com.solmetro.gd.ndkproxy.ui.PasswordStatus;

public final class PasswordInfo{
	final PkcsPasswordState outer;
	public PasswordInfo(PkcsPasswordState ref) {
		this.outer = ref;
	}
	boolean        enabled;
	String         label;
	PasswordStatus type;
	String         value;
}
