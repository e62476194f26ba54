package com.solmetro.gd.utils;

/**
 * Enum used for routing messages to a particular target view
 * determined by ACTIVITY type
 * 
 */
public enum ActivityType {
	/**
	 * Default activity type
	 */
	GD_ACTIVITY_INTERNAL_ACTIVITY,

	/**
	 * Run Time Permissions activity type
	 */
	GD_ACTIVITY_RUNTIME_PERMISSIONS_ACTIVITY;
}
