/*
 * Lazily built singleton that answers lookups about storage services from four static HashMaps.
 * The constructor allocates the maps and fills them through initMaps. Each getter rebuilds all
 * four maps if its own map is null, then looks up the key. Unknown keys give null from the String
 * getters and -1 from the int getters.
 */
package com.privenex.filemanager.webstorage;

import android.content.Context;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

import java.util.HashMap;

public class WebStorageRegistry {
	
	/**
	 * volatile is required for the double-checked locking in getInstance, so no thread can see a
	 * half-built instance.
	 */
	private static volatile WebStorageRegistry sInstance = null;
	
	/**
	 * The maps are static and raw, so they are shared by every instance; values are Strings or
	 * boxed Integers and need a cast on read.
	 */
	private static HashMap packageNames = null;
	private static HashMap displayNames = null;
	private static HashMap iconResIds = null;
	private static HashMap labelResIds = null;
	
	private Context context = null;
	
	/**
	 * The maps must be allocated before initMaps runs, because initMaps calls put without checking
	 * for null.
	 */
	private WebStorageRegistry(Context context) {
		packageNames	= new HashMap();
		displayNames	= new HashMap();
		iconResIds		= new HashMap();
		labelResIds		= new HashMap();
		this.context	= context;
		initMaps();
	}
	
	/**
	 * The first null check skips the lock once the instance exists, and the second one inside the
	 * lock stops two threads from both building it. The context is only used on the first call;
	 * later calls return the existing instance whatever context they pass.
	 */
	public static WebStorageRegistry getInstance(Context context) {
		if(sInstance == null) {
			synchronized (WebStorageRegistry.class) {
				if(sInstance == null) {
					sInstance = new WebStorageRegistry(context);
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * packageNames takes two keys per service, so "WSGoogle.apk" and "Google Drive" both give the
	 * same package for 16 entries in total. The other three maps are keyed only by apk file name,
	 * with 8 entries each.
	 */
	private static void initMaps() {

		// [service's apk file name]
		packageNames.put("WSGoogle.apk"	,	"com.privenex.filemanager.webstorage.google");
		packageNames.put("WSBoxNet.apk"	,	"com.privenex.filemanager.webstorage.boxnet");
		packageNames.put("WSDropbox.apk",	"com.privenex.filemanager.webstorage.dropbox");
		packageNames.put("WSOneDrive.apk",	"com.privenex.filemanager.webstorage.skydrive");
		packageNames.put("WSSugarSync.apk"	,	"com.privenex.filemanager.webstorage.sugarsync");
		packageNames.put("WSWebDAV.apk",	"com.privenex.filemanager.webstorage.webdav");
		packageNames.put("WSUCloud.apk",	"com.privenex.filemanager.webstorage.ucloud");
		packageNames.put("WSSharePoint.apk",	"com.privenex.filemanager.webstorage.sharepoint");
		
		// [service's display name]
		packageNames.put("Google Drive"	,	"com.privenex.filemanager.webstorage.google");
		packageNames.put("Box.net"	,	"com.privenex.filemanager.webstorage.boxnet");
		packageNames.put("Dropbox",	"com.privenex.filemanager.webstorage.dropbox");
		packageNames.put("OneDrive",	"com.privenex.filemanager.webstorage.skydrive");
		packageNames.put("SugarSync"	,	"com.privenex.filemanager.webstorage.sugarsync");
		packageNames.put("WebDAV",	"com.privenex.filemanager.webstorage.webdav");
		packageNames.put("UCloud",	"com.privenex.filemanager.webstorage.ucloud");
		packageNames.put("SharePoint",	"com.privenex.filemanager.webstorage.sharepoint");
				
		// [service's apk file name][service's display name]
		displayNames.put("WSGoogle.apk"	,	"Google Drive");
		displayNames.put("WSBoxNet.apk"	,	"Box.net");
		displayNames.put("WSDropbox.apk",	"Dropbox");
		displayNames.put("WSOneDrive.apk",	"OneDrive");
		displayNames.put("WSSugarSync.apk"	,	"SugarSync");
		displayNames.put("WSWebDAV.apk",	"WebDAV");
		displayNames.put("WSUCloud.apk",	"UCloud");
		displayNames.put("WSSharePoint.apk",	"SharePoint");
				
		// [service's apk file name][service's icon resource id]
		iconResIds.put("WSGoogle.apk",		DrawableIds.googleDriveIcon );
		iconResIds.put("WSBoxNet.apk",		DrawableIds.boxNetIcon );
		iconResIds.put("WSDropbox.apk",		DrawableIds.dropboxIcon );
		iconResIds.put("WSOneDrive.apk",		DrawableIds.oneDriveIcon );
		iconResIds.put("WSSugarSync.apk",	DrawableIds.sugarSyncIcon );
		iconResIds.put("WSWebDAV.apk",	DrawableIds.webDavIcon );
		iconResIds.put("WSUCloud.apk",	DrawableIds.uCloudIcon );
		iconResIds.put("WSSharePoint.apk",	DrawableIds.sharePointIcon );
		
		// [service's apk file name][service's label resource id]
		labelResIds.put("WSGoogle.apk",		DrawableIds.googleDriveLabel );
		// Label ids are boxed as Integers here and unboxed in getLabelResId.
		labelResIds.put("WSBoxNet.apk",		DrawableIds.boxNetLabel );
		labelResIds.put("WSDropbox.apk",	DrawableIds.dropboxLabel );
		labelResIds.put("WSOneDrive.apk",		DrawableIds.oneDriveLabel );
		labelResIds.put("WSSugarSync.apk",	DrawableIds.sugarSyncLabel );
		labelResIds.put("WSWebDAV.apk",	DrawableIds.webDavLabel );
		labelResIds.put("WSUCloud.apk",	DrawableIds.uCloudLabel );
		labelResIds.put("WSSharePoint.apk",	DrawableIds.sharePointLabel );
	}
	/**
	 * Creates any missing map and then empties all four, so the initMaps call after it starts from
	 * empty, consistent maps.
	 */
	private static void resetMaps() {
		if(packageNames == null)
			packageNames = new HashMap();
		packageNames.clear();
		if(displayNames == null)
			displayNames = new HashMap();
		displayNames.clear();
		if(iconResIds == null)
			iconResIds = new HashMap();
		iconResIds.clear();
		if(labelResIds == null)
			labelResIds = new HashMap();
		labelResIds.clear();
	}
	
	/**
	 * Only apk file names are keys here: getDisplayName("WSDropbox.apk") returns "Dropbox", while
	 * getDisplayName("Dropbox") returns null.
	 */
	public final String getDisplayName(String service) {
		if(displayNames == null) {
			resetMaps();
			initMaps();
		}
		return (String)displayNames.get(service);
	}
	/**
	 * Either form of the name works here: "Dropbox" and "WSDropbox.apk" both return the dropbox
	 * package string.
	 */
	public final String getPackage(String service) {
		if(packageNames == null) {
			resetMaps();
			initMaps();
		}
		return (String)packageNames.get(service);
	}
	public final int getIconResId(String service) {
		if(iconResIds == null) {
			resetMaps();
			initMaps();
		}
		// The containsKey check keeps intValue from being called on a null; a missing key, such as
		// the display name "Dropbox", returns -1.
		return iconResIds.containsKey(service) ? ((Integer)iconResIds.get(service)).intValue()
												: -1;
	}
	public final int getLabelResId(String service) {
		if(labelResIds == null) {
			resetMaps();
			initMaps();
		}
		// Same sentinel rule as icons: any key that is not an apk file name in the table gives -1.
		return labelResIds.containsKey(service) ? ((Integer)labelResIds.get(service)).intValue()
												: -1;
	}
}
