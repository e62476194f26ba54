package com.solmetro.launcher.presence;

/**
 * Interface that should be implemented to receive callbacks from the presence
 * subsystem.
 */
public interface SubscriptionCallback {
	/**
	 * Notifies about subscription data updated.
	 * 
	 * @param info
	 *          the current state of the subscription described by this object.
	 */
	void onResult(PresenceInfo info);
}
