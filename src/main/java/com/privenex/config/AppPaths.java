/*
 * Derives the app's storage folders from a root path and an optional configured save folder.
 */
package com.privenex.config;

import android.os.Environment;

import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;

public final class AppPaths
{
	/**
	 * All of these are computed once, when the class loads, so StoragePaths.customRoot must be set
	 * before AppPaths is first used. The default root ends with "/", while a custom root is used
	 * exactly as given.
	 */
	public final static String rootPath = (StoragePaths.customRoot != null) ?
			StoragePaths.customRoot : Environment.getExternalStorageDirectory().toString() + "/";
	public final static String appDataPath = rootPath + ".polarisOffice6/";
	public final static String appSharePath = rootPath + "polarisOffice6/";
	/**
	 * When the settings give a save path, every folder below, from bookmark to image share,
	 * becomes that same folder.
	 */
	public final static String defaultPath = SettingsHolder.getInstance().getSettings().config.defaultsSavePath;
	public final static String bookmarkPath = (defaultPath != null) ? defaultPath : appDataPath + "polarisBookmark";
	public final static String tempPath = (defaultPath != null) ? defaultPath : appDataPath + "polarisTemp";
	public final static String printPath = (defaultPath != null) ? defaultPath : appDataPath + "polarisPrint";
	public final static String savePath = (defaultPath != null) ? defaultPath : appDataPath + "polarisSave";

	/**
	 * Without a configured path this is the one folder under the visible share directory; the
	 * others sit under the dot-prefixed data directory.
	 */
	public final static String sharePath = (defaultPath != null) ? defaultPath : appSharePath + "polarisShare";
	public final static String imageSharePath = (defaultPath != null) ? defaultPath : appDataPath + "polarisImageShare";
	
	public final static String webTempPath = rootPath + ".temp_web/";
	
	/**
	 * These two are built from SecureFileTree.separator alone and do not include rootPath.
	 */
	public final static String appFolder = SecureFileTree.separator + "PolarisOffice";
	public final static String documentsPath = appFolder + SecureFileTree.separator + "documents";
}
