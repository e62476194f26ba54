/*
 * Holds a settable root folder override that AppPaths reads once when it loads; null keeps the
 * external storage root.
 */
package com.privenex.config;

public final class StoragePaths
{
	public static String customRoot = null;
}
