/*
 * Keeps the state of a PKCS password exchange as a lazily created singleton. handleResult stores
 * each incoming PasswordResultEvent. For new-request responses it also copies the handler, id,
 * token and flags into fields that outlast later results. handleScreen turns a PasswordErrorEvent
 * into a new-request event and posts it through UIStateManager. The get...Info methods copy fields
 * of the last stored request into small holder objects, while the pending flag is only set and
 * cleared by callers.
 */
package com.solmetro.gd.ui;

import com.solmetro.gd.ndkproxy.ui.PasswordResultType;
import com.solmetro.gd.ndkproxy.ui.PasswordStatus;
import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.utils.PasswordErrorEvent;
import com.solmetro.gd.utils.PasswordResultEvent;
import com.solmetro.gd.utils.ResultEvent;
import com.solmetro.gd.utils.ResultType;
import com.solmetro.gd.utils.ScreenBaseEvent;

public final class PkcsPasswordState extends StateHolder {

	
	private static PkcsPasswordState instance = null;
	
	
	public static synchronized PkcsPasswordState getInstance() {
		if (null == instance) {
			instance = new PkcsPasswordState();
		}
		
		return instance;
	}
	
	
	private boolean pending;
	private PasswordResultEvent request = null;
	private PasswordResultType passwordHandler;
	private String requestId;
	private String requestToken;
	private boolean retryAllowed;
	private boolean autoSubmit;
	
	
	/**
	 * The value set here holds until the next new-request response overwrites it in handleResult.
	 */
	final void setRetryAllowed(boolean retry) {
		this.retryAllowed = retry;
	}



	@Override
	final void handleResult(ResultEvent result) {
		this.request = (PasswordResultEvent) result;
		
		// Only new-request responses update the cached handler, id, token and flags. Other
		// instruction types replace request but leave these fields alone, so getRequestId and
		// getRequestToken keep the last new request's values.
		if (this.request.instructionType == PasswordResultEvent.InstructionType.RESPONCE_FOR_GET_NEW_REQUEST) {
			this.passwordHandler = this.request.stateType;
			this.requestId = this.request.uuid;
			// The event's label becomes the token, requireCert feeds autoSubmit and
			// requirePassword feeds retryAllowed, and getUpdateInfo copies with the same mapping.
			this.requestToken = this.request.label;
			this.autoSubmit = this.request.requireCert;
			this.retryAllowed = this.request.requirePassword;
		}
	}

	@Override
	final void handleScreen(ScreenBaseEvent screen) {
		super.handleScreen(screen);
		
		if (screen instanceof PasswordErrorEvent) {
			final PasswordErrorEvent error = (PasswordErrorEvent) screen;
			
			// An error carrying both uuid and label is rebuilt into a fresh new-request event,
			// which becomes the current request and is posted. Otherwise the stored request is
			// posted again.
			if (error.uuid != null && error.label != null) {
				this.request = new PasswordResultEvent(ResultType.UI_PKCS_UPDATE);
				this.request.instructionType = PasswordResultEvent.InstructionType.RESPONCE_FOR_GET_NEW_REQUEST;
				this.request.newRequest = true;
				this.request.stateType = error.passwordError;
				this.request.uuid      = error.uuid;
				this.request.label     = error.label;
				this.request.statusMessage = "";
				this.request.requirePassword = error.cancelable;
				this.request.requireCert	 = error.secure;
				UIStateManager.getInstance().postEvent(this.request);
				// Clearing uuid and label on the event means that handling the same event object
				// again takes the else branch and reposts the stored request instead of building
				// another.
				error.uuid = null;
				error.label = null;
			} else {
				UIStateManager.getInstance().postEvent(this.request);
			}
		}
	}

	final boolean hasRequest() {
		return null != this.request;
	}

	final void markPending() {
		this.pending = true;
	}

	
	final void setAutoSubmit(boolean secure) {
		this.autoSubmit = secure;
	}

	final void clearPending() {
		this.pending = false;
	}
	
	final boolean isPending() {
		return this.pending;
	}

	final boolean isRetryAllowed() {
		return this.retryAllowed;
	}

	final boolean isAutoSubmit() {
		return this.autoSubmit;
	}

	final PasswordResultType getPasswordHandler() {
		return passwordHandler;
	}


	/**
	 * This method and the get...Info methods dereference request, so they may be called only after
	 * hasRequest() returns true.
	 */
	public final PasswordResultEvent.InstructionType getResponseType() {
		return this.request.instructionType;
	}

	public final StatusInfo getStatusInfo() {
		StatusInfo info = new StatusInfo(this);
		
		info.code = this.request.correctPassword;
		info.enabled = this.request.needNewRequestPostpone;
		
		return info;
	}
	
	public final PasswordInfo getPasswordInfo() {
		final PasswordInfo info = new PasswordInfo(this);
		
		info.enabled = this.request.needNewRequestOtp;
		info.label   = this.request.defId;
		info.type    = this.request.status;
		info.value   = this.request.message;
		
		return info;
	}

	public final UpdateInfo getUpdateInfo() {
		final UpdateInfo info = new UpdateInfo(this);
		
		info.enabled		 = this.request.newRequest;
		info.passwordHandler = this.request.stateType;
		info.requestId       = this.request.uuid;
		info.requestToken    = this.request.label;
		info.message         = this.request.statusMessage;
		info.retryAllowed    = this.request.requirePassword;
		info.autoSubmit		 = this.request.requireCert;
		
		return info;
	}

	public final ResultInfo getResultInfo() {
		final ResultInfo info = new ResultInfo(this);
		
		// success is true only when correctPassword, mapped through PasswordStatus.fromCode,
		// equals StatusPasswCorrect.
		info.success = PasswordStatus.fromCode(this.request.correctPassword) == PasswordStatus.StatusPasswCorrect;
		
		return info;
	}
	
	public final String getRequestToken() {
		return this.requestToken;
	}


	public final String getRequestId() {
		return this.requestId;
	}
	
	

}
