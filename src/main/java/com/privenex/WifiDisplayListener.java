/*
 * Keeps AppManager.wifiDisplayOn equal to the Boolean carried by Wi-Fi display state events; other
 * event types are ignored.
 */
package com.privenex;

final class WifiDisplayListener implements DispatchListener {
	
	@Override
	public final void onEvent(int eventType, Object... args) {
		switch (eventType) {
		case WifiDisplayDispatcher.WIFI_DISPLAY_STATE_CHANGED: {
			boolean connected = (Boolean) args[0];
			
			if(connected == true) {
				AppManager.wifiDisplayOn = true;
			}
			else {
				AppManager.wifiDisplayOn = false;
			}
			
		}	break;				
		}
	}
}
