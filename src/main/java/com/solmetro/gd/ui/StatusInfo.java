/*
 * Carries the raw password status code and postpone flag from PkcsPasswordState.getStatusInfo.
 */
package com.solmetro.gd.ui;

public final class StatusInfo {
	final PkcsPasswordState outer;
	public StatusInfo(PkcsPasswordState ref) {
		this.outer = ref;
	}
	boolean enabled;
	int     code;
}
