package com.solmetro.launcher.presence;

/**
 * PresenceSubscriber calls one of these for each reply element, or onRetry when a response fails
 * or cannot be parsed.
 */
public interface PresenceCallbacks {
	/**
	 * Called whenever server response is successful.
	 * 
	 * @param usePush
	 *          true if we are using push channel
	 */
	void onSubscribed(boolean usePush, int expiry);

	/**
	 * Called when server not responding or bad response received.
	 */
	void onRetry();

	/**
	 * Called in case of subscription not found from server response.
	 */
	void onSubscriptionNotFound();

	/**
	 * Called in case of gnp token became invalid from server response.
	 */
	void onBadGnpToken();

	/**
	 * Called in case of gd auth token became invalid from server response.
	 */
	void onBadAuthToken();
}
