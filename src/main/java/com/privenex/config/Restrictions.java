package com.privenex.config;

import android.app.Fragment;
import android.content.Context;

import com.privenex.porting.MdmVendorPolicy;

public final class Restrictions
{
	/**
	 * Never restricted when MdmVendorPolicy.sdkEnabled is set; otherwise depends on whether a
	 * dictionary app is installed.
	 */
	public static boolean isRestricted(Fragment fr)
	{
		return MdmVendorPolicy.sdkEnabled ? false : DictionaryAppChecker.isDictionaryInstalledFrom(fr);
	}

	public static final boolean isRestricted(Context context)
	{
		return MdmVendorPolicy.sdkEnabled ? false : DictionaryAppChecker.isDictionaryInstalled(context);
	}

	/**
	 * The name the text editor uses: true when the dictionary can be offered.
	 */
	public static boolean isDictionaryEnabled(Fragment fr)
	{
		return isRestricted(fr);
	}
}
