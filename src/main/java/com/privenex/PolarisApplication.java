/*
 * Application base class whose onCreate prepares storage roots, registers the native crash
 * handler, resets the static pending lists, and copies bundled extra fonts when an MDM vendor flag
 * is set, all before super.onCreate. onTerminate deletes the app data path. It also keeps a
 * two-slot array of PendingEntry callbacks that addPending fills, and getInstance returns the
 * static instance, creating one with new if none was set.
 */
package com.privenex;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.privenex.base.DebugLog;
import com.privenex.common.StoragePaths;
import com.privenex.config.AppPaths;
import com.privenex.errorreporting.nativecrashhandler.NativeCrashHandler;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.InputStream;
import java.util.ArrayList;

public class PolarisApplication extends Application {

	public static ArrayList pendingEntries = new ArrayList();
	public static ArrayList pendingActivities = new ArrayList();
	
	public static ArrayList cachedList = null;
	
	/**
	 * Set by SecPolarisApplication.onCreate; otherwise getInstance creates a plain object, which
	 * is not the application object the system created.
	 */
	protected static PolarisApplication instance = null;

	protected Object sessionC = null;
	protected Object sessionD = null;
	protected Object sessionE = null;
	protected Object sessionF = null;
	private String appKey = null;
	Handler dropboxHandler = null;
	private BroadcastReceiver packageRemovedReceiver = new PackageRemovedReceiver(this);
	private BroadcastReceiver unusedReceiver = null;
	private boolean ready = false;
	private boolean paused = false;
	/**
	 * Slot 0 holds the entry added with a non-negative second value, slot 1 the entry with a
	 * negative one; each addPending replaces the slot it picks.
	 */
	private PendingEntry[] callbacks = new PendingEntry[2];

	public static PolarisApplication getInstance() {
		if(instance == null)
			instance = new PolarisApplication();
		
		return instance;
	}

	/**
	 * Copies each file under the "extrafonts" asset folder to rootPath/extrafont, creating only
	 * the last directory level. Any exception stops the remaining copies and is logged.
	 */
	private static void copyExtraFonts(Context context) {
		try {
			AssetManager assetMgr = context.getResources().getAssets();
			String fontDir = AppPaths.rootPath + "/extrafont";

			String[] fontlist = assetMgr.list("extrafonts");
			if (null == fontlist || 0 >= fontlist.length)
				return;

			byte[] buffer = new byte[1024];

			SecureFileTree fontFileDir = new SecureFileTree(fontDir);
			if (!fontFileDir.exists())
				fontFileDir.mkdir();

			new StringBuilder("fontFileDir : ").append(fontFileDir.getAbsolutePath());
			DebugLog.log();
			new StringBuilder("fontlist.length : ").append(fontlist.length);
			DebugLog.log();

			for (int i = 0; i < fontlist.length; i++) {
				InputStream in = null;
				PLFileOutputStream fos = null;

				new StringBuilder("fontlist[i] : ").append(fontlist[i]);
				DebugLog.log();
				try {
					in = assetMgr.open("extrafonts/" + fontlist[i]);
					SecureFileTree extraFontFile = new SecureFileTree(fontFileDir.getAbsolutePath() + "/" + fontlist[i]);
					fos = new PLFileOutputStream(extraFontFile);

					new StringBuilder("extraFontFile : ").append(extraFontFile.getAbsolutePath());
					DebugLog.log();

					// Bytes are written only if the target file exists after the output stream has
					// been opened on it.
					if(extraFontFile.exists()) {
						int count = 0;
						while((count = in.read(buffer)) > 0) {
							fos.write(buffer, 0, count);
						}
					}
				} finally {
					// The nested finally closes fos even when closing in throws.
					try {
						if(null != in)
							in.close();
					} finally {
						if(null != fos)
							fos.close();
					}
				}
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** The entries addPending keeps, which the launchers hand their results to. */
	public final PendingEntry[] getPendingEntries() {
		return this.callbacks;
	}

	public final void addPending(Object target, int firstValue, int secondValue) {
		// Example: addPending(t, 5, 3) fills slot 0; addPending(t, 7, -1) fills slot 1.
		int index = (0 <= secondValue) ? 0 : 1;
		this.callbacks[index] = new PendingEntry(this, target, firstValue, secondValue);
	}

	@Override
	public void onCreate() {
		if( StoragePaths.needsPreparation() ) {
			FileNameUtil.initStorageRoots();
			for( int i=0; i< StoragePaths.getMaxStorageCount(); i++ ) {
				// After initStorageRoots, each storage path that exists is added to storageRoots
				// by its absolute path.
				SecureFileTree file = new SecureFileTree(StoragePaths.getPath(i));
				if( file.exists() ) {
					FileNameUtil.storageRoots.add(file.getAbsolutePath());
				}
			}
		}

		//Native Crash Reporter Init
		NativeCrashHandler reportNativeCrash = new NativeCrashHandler();
		reportNativeCrash.registerForNativeCrash(this);
		// Lists filled before this point are replaced with empty ones.
		pendingEntries = new ArrayList();
		pendingActivities = new ArrayList();
		MdmVendorPolicy.updateSdkEnabled();

		// Copy the extra fonts bundled in the assets to the application's font directory
		if (MdmVendorPolicy.isMobileironDtFlag()) {
			copyExtraFonts(getApplicationContext());
		}
		
		super.onCreate();
	}
	
	@Override
	public void onTerminate() {
		FileNameUtil.deletePath(AppPaths.appDataPath, false);
		super.onTerminate();
	}
}
