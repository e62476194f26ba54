/*
 * Result event describing a password step: which instruction it answers, whether the password was
 * correct, which new requests are needed, and status text. Every field has a default, so an unset
 * event reads UNKNOWN, StatusUnknown, GcError and empty strings.
 */
package com.solmetro.gd.utils;

import com.solmetro.gd.ndkproxy.ui.PasswordResultType;
import com.solmetro.gd.ndkproxy.ui.PasswordStatus;

public final class PasswordResultEvent extends ResultEvent {
	public enum InstructionType {
		PASSW_RESULT_PCKS12,
		PASSW_RESULT_OTP,
		AFTER_POSTPONE,
		RESPONCE_FOR_GET_NEW_REQUEST,
		UNKNOWN;
	}

	public InstructionType instructionType = InstructionType.UNKNOWN;
	/**
	 * This is an int, not a boolean, and toString prints its numeric value as is.
	 */
	public int correctPassword;
	public boolean needNewRequestPkcs12;
	public boolean needNewRequestOtp;
	public boolean needNewRequestPostpone;
	public boolean newRequest;
	
	public String defId = "";
	public PasswordStatus status = PasswordStatus.StatusUnknown;
	public String message = "";
	public PasswordResultType stateType = PasswordResultType.GcError;
	public String uuid = "";
	public String label = "";
	public String statusMessage = "";
	public boolean requirePassword = false;
	public boolean requireCert = false;
	
	/**
	 * Turns null into the text "null", so toString cannot throw on an unset enum or string field.
	 */
	private static String toStringOrNull(Object obj){
		return obj == null ? "null" : obj.toString();
	}

	@Override
	public final String toString() {
		// The output labels differ from the field names (correctPassw, bNewRequest, sMessage). A
		// fresh UI_UNLOCK_RESULT event begins
		// PasswordResultEvent:UI_UNLOCK_RESULT"[instructionType="UNKNOWN";correctPassw="0";...
		return super.toString() + "\"[instructionType=\"" + toStringOrNull(instructionType) + 
				"\";correctPassw=\"" + Integer.toString(correctPassword) + 
				"\";needNewRequest_PCKS12=\"" + Boolean.toString(this.needNewRequestPkcs12) + 
				"\";needNewRequest_OTP=\"" + Boolean.toString(this.needNewRequestOtp) + 
				"\";defId=\"" +	toStringOrNull(this.defId) + 
				"\";status=\"" + toStringOrNull(this.status) + 
				"\";message=\"" + toStringOrNull(this.message) + 
				"\";needNewRequest_PostPone=\"" + Boolean.toString(this.needNewRequestPostpone) + 
				"\";bNewRequest=\""	+ Boolean.toString(this.newRequest) +
				"\";stateType=\""	+ toStringOrNull(this.stateType) + 
				"\";uuid=\""	+ toStringOrNull(this.uuid) + 
				"\";label=\""	+ toStringOrNull(this.label) +
				"\";sMessage=\"" + toStringOrNull(this.statusMessage) + 
				"\";requirePassword=\""	+ Boolean.toString(this.requirePassword) + 
				"\";requireCert=\""	+ Boolean.toString(this.requireCert) + 
				"\"]";
	}

	/**
	 * Only the result type is set here; callers fill the public fields after construction.
	 */
	public PasswordResultEvent(ResultType resultType) {
		super(resultType);

	}
}
