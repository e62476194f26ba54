/*
 * Static file-type rules: the working folders taken from AppPaths, extension and MIME lookups, a
 * content URI for media files and vendor- and package-based checks.
 */
package com.privenex.config;

import android.net.Uri;
import android.text.TextUtils;

import com.privenex.porting.MdmVendorPolicy;

public abstract class FileTypes
{
	public static final String tempDir = AppPaths.tempPath;
	public static final String bookmarkDir = AppPaths.bookmarkPath;
	public static final String printDir = AppPaths.printPath;

	public static boolean isSpecialDevice()
	{
		return false;
	}

	/**
	 * Returns true for any of the 14 listed extensions, compared without case, and for "hwp" only
	 * while PlatformUtil.getMode() is above zero. A null extension throws.
	 */
	public static boolean isSupportedExtension(String extension)
	{
		String[] unsupportedExt = { "dot", "dotx", "xlt", "xltx", "pot", "potx", 
								   "pps", "ppsx", "csv", "rtf", "asc", "xlsm", "pptm", "docm" };
		for (int i = 0; i < unsupportedExt.length; ++i)
			if (extension.equalsIgnoreCase(unsupportedExt[i])) return true;
		
		return PlatformUtil.getMode() > 0 && extension.equalsIgnoreCase("hwp");
	}

	public static Uri getMediaContentUri()
	{
		// Below Honeycomb this returns null, so callers must handle a null URI.
		return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) ? 
			android.provider.MediaStore.Files.getContentUri("external") : null;
	}

	/**
	 * Gives a MIME type for six extensions and null for any other. Taking the smaller array length
	 * keeps the lookup in bounds if the two arrays ever differ in length.
	 */
	public static String getMimeType(String extension)
	{
		String[] unsupportedExt = 		{ "mp2", "aac", "mkv", "flv", "snb", "3gp" };
		String[] unsupportedMime = 	 	{ "audio/mpeg", "audio/x-aac", "video/mkv", "video/flv", "application/snb", "video/3gp" };
		int count = Math.min(unsupportedExt.length, unsupportedMime.length);
		for (int i = 0; i < count; ++i)
			if (extension.equalsIgnoreCase(unsupportedExt[i])) return unsupportedMime[i];

		return null;
	}
	
	public static int getFileLimit()
	{
		// Returns 242 when isNotEmcOrFiberLink() is false, and 250 otherwise.
		return !MdmVendorPolicy.isNotEmcOrFiberLink() ? 242 : 250;
	}
	
	/**
	 * Matches two fixed package names exactly. TextUtils.equals also accepts a null pkg and then
	 * returns false.
	 */
	public static boolean isOpenTaskPackage(String pkg)
	{
		return TextUtils.equals(pkg, "kr.co.opentask.koffice") ||
				TextUtils.equals(pkg, "kr.co.opentask.openairtalk.koffice");
	}

}
