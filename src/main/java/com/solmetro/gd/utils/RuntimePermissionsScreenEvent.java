/*
 * Screen request for the runtime permissions screen, routed to the runtime permissions activity
 * type.
 */
package com.solmetro.gd.utils;

public final class RuntimePermissionsScreenEvent extends ScreenRequest {
	public RuntimePermissionsScreenEvent() {
		super(ScreenId.UI_SCREEN_RUNTIMEPERMISSIONS);
		setActivityType(ActivityType.GD_ACTIVITY_RUNTIME_PERMISSIONS_ACTIVITY);
	}	
	
}
