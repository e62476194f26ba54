/*
 * Holds activation state as a lazily created singleton. A ScreenDataEvent marks it active and
 * takes the activation id and token from its title and subtitle, while any other screen marks it
 * inactive. A ResultStatusEvent passed to handleResult is kept as the response, and the response
 * getters read its id, token and success flag from it.
 */
package com.solmetro.gd.ui;

import com.solmetro.gd.utils.ResultEvent;
import com.solmetro.gd.utils.ResultStatusEvent;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenDataEvent;

public final class ActivationStatus extends StateHolder {
	
	private static ActivationStatus instance = null;

	public static synchronized ActivationStatus getInstance() {
		if (null == instance) {
			instance = new ActivationStatus();
		}
		
		return instance;
	}

	
	private String activationId;
	private String activationToken;
	private boolean active = false;
	private ResultStatusEvent response = null;

	
	@Override
	final void handleResult(ResultEvent result) {
		this.response = (ResultStatusEvent)result;
	}

	@Override
	final void handleScreen(ScreenBaseEvent screen) {
		super.handleScreen(screen);
		
		if (screen instanceof ScreenDataEvent){
			ScreenDataEvent onScreenData = (ScreenDataEvent)screen;
			activationId = onScreenData.title;
			activationToken = onScreenData.subtitle;
			active = true;
		} else {
			active = false;
		}
		
		// Every screen change drops the previous response, so hasResponse reports only results
		// received since the current screen arrived.
		response = null;
	}
	
	final boolean isActive() {
		return this.active;
	}
	
	final boolean hasResponse() {
		return null != this.response;
	}

	
	final void clearResponse() {
		this.response = null;
	}

	
	/**
	 * The response getters dereference response, so call them only after hasResponse() returns
	 * true.
	 */
	final String getResponseId() {
		return this.response.primary;
	}
	
	final String getResponseToken() {
		return this.response.secondary;
	}

	final boolean isResponseFlag() {
		return this.response.success;
	}


	final String getActivationId() {
		return this.activationId;
	}

	final String getActivationToken() {
		return this.activationToken;
	}



}
