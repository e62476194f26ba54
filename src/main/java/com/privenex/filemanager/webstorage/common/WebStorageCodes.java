/*
 * Declares integer status codes: NOT_SET is -1 and every STATUS_ constant is -2, so the failure
 * kinds compare equal by value.
 */
package com.privenex.filemanager.webstorage.common;

public final class WebStorageCodes {
	public static int NOT_SET				= -1;
	
	public static int STATUS_FAILED			= -2;
	public static int STATUS_CANCELED		= -2;
	public static int STATUS_DENIED			= -2;
	public static int STATUS_TIMEOUT		= -2;
	public static int STATUS_OFFLINE		= -2;
	public static int STATUS_CONFLICT		= -2;
	public static int STATUS_EXPIRED		= -2;
	public static int STATUS_UNKNOWN		= -2;
}
