/*
 * Snapshot built by PkcsPasswordState.getUpdateInfo: new-request flag, handler type, request id
 * and token, message, retry and auto-submit flags.
 */
package com.solmetro.gd.ui;

import com.solmetro.gd.ndkproxy.ui.PasswordResultType;

public final class UpdateInfo {
	final PkcsPasswordState outer;
	public UpdateInfo(PkcsPasswordState ref) {
		this.outer = ref;
	}
	boolean           enabled;
	PasswordResultType passwordHandler;
	String            requestId;
	String            requestToken;
	String 	          message;
	boolean			  retryAllowed;
	boolean			  autoSubmit;
}
