/*
 * Maps a path to a storage icon id by prefix, defaulting to externalStorage.
 */
package com.privenex.common;

import android.os.Environment;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * Storage Type을 결정
 * */
public final class StorageTypeResolver {

	public final static String[] externalSdNames = { 
		"external_sd"
	};

	public final static int[] externalSdTypes = { 
		DrawableIds.sdCard
	};
	
	public static int getStorageType(String path) {

		int type = DrawableIds.externalStorage;
		
		// Checked first, so a path under the external storage root counts as internal even if
		// another prefix also matches; the extSdCard branch gives the same id as the default.
		if (path.startsWith(Environment.getExternalStorageDirectory().toString())) {
			type = DrawableIds.internalStorage;
		} else if (path.startsWith("/storage/extSdCard")) {
			type = DrawableIds.externalStorage;
		} else if (path.startsWith("/storage/UsbDrive")) {
            type = DrawableIds.usbStorage;
        } else if (path.startsWith("/storage/PersonalPage")) {
			type = DrawableIds.personalPageStorage;
		}
		
		return type;
	}
}
