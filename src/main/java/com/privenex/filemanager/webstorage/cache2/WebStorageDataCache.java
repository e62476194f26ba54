/*
 * Keeps one WebStorageData object per account in a process-wide singleton map, keyed by the
 * service name from WebStorageAPI.names joined to the sub-info string with "<!!>". loadData and
 * updateData create the entry when it is missing and store it back, getData only looks it up, and
 * removeData and clear drop entries. getData, updateData and removeData check the service index
 * against names first, but loadData does not.
 */
package com.privenex.filemanager.webstorage.cache2;

import android.content.Context;

import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStorageException;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.porting.SecureFileTree;

import java.util.HashMap;

public final class WebStorageDataCache {
	private static final WebStorageDataCache instance = new WebStorageDataCache();
	
	public static WebStorageDataCache getInstance() { return instance; }
	
	/**
	 * Raw map from the composite key string to WebStorageData.
	 */
	private HashMap dataMap;

	private WebStorageDataCache() {
		dataMap = new HashMap();

		// The constructor runs once, when the singleton is created, so this directory is created
		// at most once per process by this class.
		SecureFileTree tempDir = new SecureFileTree("/sdcard/.temp/");
		if(!tempDir.exists()) {
			tempDir.mkdirs();
		}
	}
	
	public final WebStorageData getData(int service, String subInfo) {
		WebStorageData data = null;
		
		// Returns null when names is missing or empty, or when service is outside 0..size-1; for
		// example, with three names, service 3 returns null.
		if( WebStorageAPI.getInstance().names == null || WebStorageAPI.getInstance().names.size() == 0 || service >= WebStorageAPI.getInstance().names.size() || service < 0) {
			return data;
		}
		
		// A null subInfo yields null here instead of looking up a key ending in "null".
		if(subInfo != null) {
			String serviceName = (String)WebStorageAPI.getInstance().names.get(service);
			String key = serviceName + "<!!>" + subInfo;
			data = (WebStorageData)dataMap.get(key);			
		}
		
		return data;
	}
	
	public final WebStorageData loadData(Context context, String subInfo, String token, int service) throws WebStorageException {
		// The caller must pass a valid index, because names.get is called without the range check
		// that the other methods use.
		String serviceName = (String)WebStorageAPI.getInstance().names.get(service);
		String key = serviceName + "<!!>" + subInfo;
		
		WebStorageData data = (WebStorageData)dataMap.get(key);		
		if(data == null) {
			data = new WebStorageData();			
		}
		
		// The entry is stored before login, so it stays in the map even if login throws
		// WebStorageException.
		dataMap.put(key, data);
		
		data.login(context, subInfo, token, service);
		
		return data;
	}
	
	public final WebStorageData updateData(String subInfo, String cookie, String token, int service) {
		WebStorageData data = null;
		
		if( WebStorageAPI.getInstance().names == null || WebStorageAPI.getInstance().names.size() == 0 || service >= WebStorageAPI.getInstance().names.size() || service < 0) {
			return data;
		}
		
		String serviceName = (String)WebStorageAPI.getInstance().names.get(service);
		String key = serviceName + "<!!>" + subInfo;
		
		data = (WebStorageData)dataMap.get(key);		
		if(data == null) {
			data = new WebStorageData();
		}
		
		// Reuses any existing entry and overwrites its service, auth token and serviceAction; the
		// label is read from labels at the same index as the name.
		data.setService(service, subInfo);
		data.setAuthToken(cookie, token);
		String label = (String)WebStorageAPI.getInstance().labels.get(service);
		data.serviceAction = label;
		
		dataMap.put(key, data);
			
		return data;
	}

	public final void clear() {
		dataMap.clear();
	}

	public final void removeData(int service, String subInfo) {
		if( WebStorageAPI.getInstance().names == null || WebStorageAPI.getInstance().names.size() == 0 || service >= WebStorageAPI.getInstance().names.size() || service < 0) {
			return;
		}
		
		String serviceName = (String)WebStorageAPI.getInstance().names.get(service);
		String key = serviceName + "<!!>" + subInfo;
		dataMap.remove(key);
	}
}
