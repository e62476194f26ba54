package com.solmetro.gd.utils;

/**
 * Derive message data specific to a particular activity. Views can use this
 * field to ensure the message is intended for it.
 */
public class UiMessage {
	/**
	 * Set by each subclass constructor; stays 0 in a bare UiMessage.
	 */
	public int messageType;
	
	private ActivityType activityType;
	{
		// Every message starts routed to the default activity; only subclasses can reroute it
		// through setActivityType.
		activityType = ActivityType.GD_ACTIVITY_INTERNAL_ACTIVITY;
	}
	
	/**
	 * get specific activity type.
	 * 
	 * @return ActivityType
	 */
	public final ActivityType getActivityType() {
		return activityType;
	}

	/**
	 * Change specific message's view determination, so that it could be routed
	 * to activity of specific type.
	 * 
	 * @param specificTypeUI
	 *            - enum type of specific UI
	 */
	protected final void setActivityType(ActivityType specificTypeUI) {
		this.activityType = specificTypeUI;
	}
}
