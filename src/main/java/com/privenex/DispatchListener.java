/*
 * Callback for events from WifiDisplayDispatcher, told apart by the int constants below.
 */
package com.privenex;

public interface DispatchListener
{

	public abstract void onEvent(int eventType, Object... args);
	
	public static final int CONFIGURATION_CHANGED = 1;
	public static final int WIFI_DISPLAY_STATE_CHANGED = 2;
	
}
