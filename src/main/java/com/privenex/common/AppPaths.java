/*
 * Static path constants resolved at class load: the app's data directory, the external storage
 * root, texture and theme folders under the data directory, and three theme file names.
 */
package com.privenex.common;

import android.os.Environment;

import com.privenex.AppManager;

public final class AppPaths {
	public final static String appDataDir = AppManager.getContext().getApplicationInfo().dataDir;
	public final static String sdCardDir = Environment.getExternalStorageDirectory().toString();

    public final static String textureDir = appDataDir + "/texture/";
	public final static String themeDir = appDataDir + "/theme/";
    public final static String[] themeFileNames = {
    		"theme solid.thmx",
    		"theme gradation.thmx",
    		"theme wood.thmx"};
}
