/*
 * Reads and writes one string preference stored under KEY_USER_NAME; when nothing is stored,
 * getSetting falls back to the localized StringIds.defaultSetting text from the given context.
 */
package com.privenex.common;

import android.content.Context;

import com.privenex.common.preference.AppPreferences;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class AppSettings {
	
	public static String getSetting(final Context c)
	{
		return AppPreferences.getInstance().getStringKey(c, AppPreferences.KeySet.KEY_USER_NAME, c.getString(StringIds.defaultSetting));
	}
	
	public static void setSetting(final Context c, String string)
	{
    	AppPreferences.getInstance().putStringKey(c, AppPreferences.KeySet.KEY_USER_NAME, string);
	}
}
