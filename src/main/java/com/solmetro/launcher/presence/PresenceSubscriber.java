/*
 * Talks HTTP to the presence server on behalf of the scheduler: requestSubscription POSTs the
 * contact list to create a subscription, and updateSubscription GETs changes since the last
 * sequence number. Each request carries the GD auth token and, when a push channel is open, its
 * token. Responses arrive in onResponse, are parsed into one or more JSON objects, and
 * handleServerResponse turns each into a PresenceCallbacks call and stores contact presence in
 * PresenceService. A backoff time derived from the server's expiry tells the scheduler whether to
 * create a new subscription or keep polling.
 */
package com.solmetro.launcher.presence;

import android.os.Build;
import android.os.SystemClock;

import com.solmetro.launcher.comms.ContentBody;
import com.solmetro.launcher.comms.ContentType;
import com.solmetro.launcher.comms.HttpMethod;
import com.solmetro.launcher.comms.RequestHeader;
import com.solmetro.launcher.comms.RequestQueue;
import com.solmetro.launcher.comms.ResponseListener;
import com.solmetro.launcher.comms.ServerSelector;
import com.solmetro.launcher.comms.ServiceRequest;
import com.solmetro.launcher.comms.ServiceResponse;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.LogLevel;
import com.solmetro.launcher.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresenceSubscriber implements ResponseListener {
	/**
	 * Static, so every subscriber in the process shares one id, made by the first constructor; it
	 * appears in poll URLs and as the notify value.
	 */
	private static String encodedDeviceId;
	private final RequestQueue requestQueue;
	private final PresenceCallbacks listener;
	private final ServerSelector serverList;
	/**
	 * -1 until a successful response supplies one; a response without it keeps the previous value.
	 */
	protected long sequence = -1;
	/**
	 * Time in the elapsedRealtime base; zero until the first success, so a new subscriber counts
	 * as elapsed.
	 */
	private long backoffUntil;
	private final PresenceService presenceState;


	private PresenceRequest createRequest(String requestId, HttpMethod verb,
	    String urlTemplate, String gdAuthToken, ContentBody body) {
		String gnpToken = PushChannelManager.getInstance().getToken();
		boolean havePushChannel = (gnpToken != null);
		// One slot for the auth token, a second only when a push token exists.
		RequestHeader[] headers = new RequestHeader[(havePushChannel ? 2 : 1)];
		headers[0] = new RequestHeader("X-Good-GD-AuthToken", gdAuthToken);
		if (havePushChannel) {
			headers[1] = new RequestHeader("X-Good-GNP-Token", gnpToken);
		}
		GDLogger.logAtLevel(LogLevel.Detail, "Presence Service", this, serverList.toString(), null);
		// The push token is kept in the request so the response can tell whether push was used.
		return new PresenceRequest(requestId, verb, urlTemplate, headers, body, gnpToken);
	}

	public void stop() {
		requestQueue.stop();
	}

	private void setBackoff(long duration) {
		// Duration is in seconds; e.g. expiry 180 sets backoffUntil 180000 ms ahead.
		backoffUntil = SystemClock.elapsedRealtime() + duration * 1000;
	}

	private void handleServerResponse(PresenceRequest request, JSONObject responseObject) {
		JSONObject error = responseObject.optJSONObject("error");
		if (error != null) {
			int errorCode = error.optInt("errorCode", 0);
			if (errorCode == 2001) {
				// Subscription not found.
				GDLogger.logInfoTagged(this, "Presence Service", "handleServerResponse: SUBSCRIPTION_NOT_FOUND");
				listener.onSubscriptionNotFound();
			}
			else if (errorCode == 3002) {
				// Bad GNP token.
				GDLogger.logWarningTagged(this, "Presence Service", "handleServerResponse: bad GNP token");
				// Only the token carried by this request is invalidated; if the channel has since
				// got a new one, invalidateToken leaves it alone.
				String token = request.getToken();
				if (token != null) {
					PushChannelManager.getInstance().invalidateToken(token);
				}
				listener.onBadGnpToken();
			}
			else if (errorCode == 3001) {
				// "Invalid GD auth token" or "No GD auth token"
				GDLogger.logWarningTagged(this, "Presence Service", "handleServerResponse: bad gd auth token, requesting new token");
				listener.onBadAuthToken();
			}
			else {
				GDLogger.logWarningTagged(this, "Presence Service", "handleServerResponse: error code: " + errorCode);
				// Any other code counts as a server failure, so the selector moves on before the
				// retry.
				serverList.markCurrentFailed();
				listener.onRetry();
			}
		}
		else {
			GDLogger.logInfoTagged(this, "Presence Service", "handleServerResponse: success response");
			// Expiry defaults to 180 s when absent and sets the backoff before contacts are
			// stored.
			sequence = responseObject.optLong("sequence", sequence);
			int expiry = responseObject.optInt("expiry", 180);
			setBackoff(expiry);
			JSONArray responseJsonArray = responseObject.optJSONArray("contacts");
			if (responseJsonArray != null) {
				storeContacts(responseJsonArray);
			}
			else {
				GDLogger.logInfoTagged(this, "Presence Service", "handleServerResponse: responses json doesn't contain any contacts info");
			}
			// Whether a push token was sent decides REFRESH versus POLL in the scheduler.
			listener.onSubscribed(request.hasToken(), expiry);
		}
	}


	@Override
  public void onResponse(ServiceRequest request, ServiceResponse response) {
		boolean badResponse = false;
		JSONArray responseArray = null;
		PresenceRequest presenceRequest = (PresenceRequest) request;
		ContentBody body = response.getBody();
		// A response counts as bad when unsuccessful or missing a content type or body.
		badResponse = !response.isSuccessful() || body.getContentType() == null
		    || body.getBody() == null;
		if (!badResponse) {
			try {
				responseArray = new JSONArray(body.getBodyAsString());
			}
			catch (JSONException e) {
				badResponse = true;
				// The server can send a single JSON object instead of an array.
				// If that happens - treat it as an array with one element.
				try {
					JSONObject singleObject = new JSONObject(body.getBodyAsString());
					responseArray = new JSONArray();
					responseArray.put(singleObject);
					badResponse = false;
				}
				catch (JSONException e1) {
				}
			}
		}
		// After marking the server failed, the scheduler picks RETRY if no URL remains, else an
		// immediate CREATE.
		if (badResponse) {
			GDLogger.logDetailWithTag(this, "Presence Service", "handleServerResponse: request " + presenceRequest.getIdentifier() + " failed: "
			    + response.getHttpStatus());
			serverList.markCurrentFailed();
			listener.onRetry();
		}
		else {
			try {
				// Each object is handled in order, so one response can trigger several callbacks;
				// a non-object element stops processing of the rest.
				for (int i = 0; i < responseArray.length(); ++i) {
					JSONObject responseObject = responseArray.getJSONObject(i);
					handleServerResponse(presenceRequest, responseObject);
				}
			}
			catch (JSONException e) {
			}
		}
	}

	void updateSubscription(String gdAuthToken) {
		GDLogger.logInfoTagged(this, "Presence Service", "updateSubscription");
		String url = serverList.getCurrentUrl();
		if (null == url) {
			GDLogger.logInfoTagged(this, "Presence Service", "updateSubscription: no servers right now");
			listener.onRetry();
		}
		else if (requestQueue.isIdle()) {
			String requestMethod = "getSubscription";
			// E.g. the first poll has the form
			// <url>/presence/subscriptions/<deviceId>?sequence=-1.
			String resource = String.format("%s/presence/subscriptions/%s?sequence=%d",
			    url,
			    encodedDeviceId,
			    sequence);

			ContentBody body = null;
			PresenceRequest request = createRequest(requestMethod,
			    HttpMethod.GET, resource, gdAuthToken, body);
			requestQueue.enqueue(request);
		}
	}

	void requestSubscription(String gdAuthToken) {
		GDLogger.logInfoTagged(this, "Presence Service", "requestSubscription for " + GDLogger.describe(presenceState.getBucketKeys()));
		String currentUrl = serverList.getCurrentUrl();
		if (null == currentUrl) {
			GDLogger.logInfoTagged(this, "Presence Service", "updateSubscription: no servers right now");
			listener.onRetry();
		}
		else {
			String requestMethod = "requestSubscription";
			String resource = String.format("%s/presence/subscriptions", currentUrl);
			JSONObject requestObject = new JSONObject();
			try {
				requestObject.put("userid", NetworkUtils.getUserId());
				requestObject.put("notify", encodedDeviceId);
				requestObject.put("contacts", new JSONArray(presenceState.getBucketKeys()));
				requestObject.put("expiry", -1);
			}
			catch (JSONException e) {
				GDLogger.logInfoTagged(this, "Presence Service", "JSONException occured when updating presence subscription.");
			}
			if (requestQueue.isIdle()) {
				ContentBody body = new ContentBody(ContentType.JSON, requestObject);
				PresenceRequest request =
				    createRequest(requestMethod,
				        HttpMethod.POST,
				        resource, gdAuthToken, body);
				requestQueue.enqueue(request);
			}
		}
	}

	/**
	 * Passes each contact object to PresenceService unless it carries an error; non-object entries
	 * are skipped.
	 */
	protected synchronized void storeContacts(JSONArray responses) {
		if (responses != null) {
			int total = responses.length();
			for (int i = 0; i < total; i++) {
				JSONObject response = responses.optJSONObject(i);
				if (response != null) {
					String error = response.optString("error", null);
					// A JSON null error value can come back from optString as the text "null", so
					// it counts as no error.
					if (error == null || "null".equals(error)) {
						presenceState.onPresenceUpdate(response);
					}
				}
			}
		}
	}


	PresenceSubscriber(ServerSelector serverList, PresenceCallbacks listener) {
		this.serverList = serverList;
		this.listener = listener;
		presenceState = PresenceService.getInstance();
		requestQueue = new RequestQueue();
		requestQueue.setListener(this);
		if (encodedDeviceId == null) {
			generateDeviceId();
		}
	}

	/**
	 * True when the request queue is idle, which the scheduler treats as ready for the next
	 * action.
	 */
	boolean isQueueActive() {
		return requestQueue.isIdle();
	}

	boolean isBackoffElapsed() {
		return SystemClock.elapsedRealtime() > backoffUntil;
	}

	protected void generateDeviceId() {
		// Joins a random 64-bit number, the device model and manufacturer with underscores, then
		// URL-encodes it for use in a path; the fallback is the number alone.
		String deviceId = UUID.randomUUID().getMostSignificantBits() + "_" + Build.MODEL + "_"
		    + Build.MANUFACTURER;
		try {
			encodedDeviceId = URLEncoder.encode(deviceId, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			encodedDeviceId = "" + UUID.randomUUID().getMostSignificantBits();
		}
	}
}
