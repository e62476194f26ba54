/*
 * A service request that also records the push-channel token it was sent with, or null if none, so
 * response handling can report push use and invalidate that exact token.
 */
package com.solmetro.launcher.presence;

import com.solmetro.launcher.comms.ContentBody;
import com.solmetro.launcher.comms.HttpMethod;
import com.solmetro.launcher.comms.RequestHeader;
import com.solmetro.launcher.comms.ServiceRequest;

class PresenceRequest extends ServiceRequest {

	private final String token;

	public PresenceRequest(String identifier, HttpMethod method, String url, RequestHeader[] headers,
	    ContentBody body, String token) {
		super(identifier, method, url, headers, body);
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public boolean hasToken() {
		return token != null;
	}

}
