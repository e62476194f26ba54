/*
 * Screen event passing a collection of permissions, routed to the runtime permissions activity
 * instead of the default activity.
 */
package com.solmetro.gd.utils;

import java.util.Collection;

public final class RuntimePermissionsListEvent extends ScreenBaseEvent {
	public Collection permissions;  	
    
	public RuntimePermissionsListEvent(Collection permissions) {
		super(ScreenId.UI_SCREEN_RUNTIMEPERMISSIONS);
		this.permissions = permissions;
		setActivityType(ActivityType.GD_ACTIVITY_RUNTIME_PERMISSIONS_ACTIVITY);
	}
}
