/*
 * Holds process-wide static state: the init context, the current activity, the Wi-Fi display flag
 * and its dispatcher, and the list of bundled APK names. init must run first; the guarded getters,
 * setCurrentActivity and release throw UnsupportedOperationException while appContext is null.
 * release undoes init by unregistering the dispatcher's receiver. loadApkList fills apkNames on a
 * background thread through ApkListLoader, and installApk copies one listed asset to the web temp
 * directory and launches the package installer on it.
 */
package com.privenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.privenex.filemanager.FileManagerConfig;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class AppManager {

    /**
     * Written by WifiDisplayListener when the dispatcher reports a state change; release resets it
     * to false.
     */
    public static boolean wifiDisplayOn = false;
    public static boolean installAllowed = true;
    public static boolean installing = false;
    /**
     * Raw list of asset file names under "apk"; null means it was never loaded or the last load or
     * copy failed, and installApk then does nothing.
     */
    public static ArrayList apkNames = null;
	private static Context appContext;
	protected static Activity currentActivity = null;
	protected static WifiDisplayDispatcher dispatcher;
	
	/**
	 * A second call throws, because the first one clears appContext.
	 */
	public static void release() {	
		if(appContext == null)
			throw new UnsupportedOperationException("Required initalize was not excuted");
		
		dispatcher.unregister(appContext);	
		dispatcher = null;
		wifiDisplayOn = false;
		appContext = null;
	}
	
	public static void setCurrentActivity(Activity activity) {
		if(appContext == null)
			throw new UnsupportedOperationException("Required initalize was not excuted");
		
		currentActivity = activity;
	}
	
	
	/**
	 * Only names already in apkNames are installed. The loop stops at the first equal name; if
	 * none matches, i ends equal to the size and the method returns without copying. Example: with
	 * [a.apk, b.apk] and "c.apk", i ends at 2 and nothing happens.
	 */
	public static void installApk(Activity currentActivity, String strFilePath)
	{
	    if(apkNames == null)
	        return;
	    
	    // Creates the temp directory if absent so the output file can be opened inside it.
	    SecureFileTree destFilePath = new SecureFileTree(FileManagerConfig.WEB_TEMP_DIR);
	    if(!destFilePath.exists())
	    {
	        destFilePath.mkdirs();
	    }
	    
	    AssetManager assetManager = currentActivity.getResources().getAssets();
	    InputStream in = null;
	    PLFileOutputStream os = null;
	    try
	    {
        	int i = 0;
	        for(i = 0; i < apkNames.size(); i++)
	        {
        		if(((String)apkNames.get(i)).equals(strFilePath))
        			break;
	        }
	        
	        if(i >= apkNames.size())
	        	return;
	        
	        strFilePath = (String) apkNames.get(i);
	        
	        in = assetManager.open("apk/" + strFilePath);
	        destFilePath = new SecureFileTree(FileManagerConfig.WEB_TEMP_DIR + strFilePath);
	        os = new PLFileOutputStream(destFilePath);
	        
	        // The asset is copied in 1 KB chunks; an IOException is logged and returns before any
	        // install is attempted.
	        byte[] buffer = new byte[1024];
	        int read;
	        while((read = in.read(buffer)) > 0) {
	            os.write(buffer, 0, read);
	        }
	    }catch(IOException exp)
	    {
	        exp.printStackTrace();
	        return;
	    }finally
	    {
	        try { if(in != null) in.close(); } catch(IOException e) { e.printStackTrace(); }
	        try { if(os != null) os.close(); } catch(IOException e) { e.printStackTrace(); }
	    }
	    
	    // After a successful copy, the installer starts whenever this path exists. Otherwise apkNames is cleared, so later
	    // calls return early until the list is reloaded.
	    if(destFilePath.exists())
	    {
            installing = false;
            
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setDataAndType(Uri.fromFile(destFilePath), "application/vnd.android.package-archive");
	        // Request code 18 is the value the activity's onActivityResult receives for this
	        // install.
	        currentActivity.startActivityForResult(i, 18);
	    }
	    else
	    {
	        apkNames = null;
	    }
	}
	
	/**
	 * Registers the dispatcher's broadcast receiver with this context and adds the listener that
	 * keeps wifiDisplayOn current; release later unregisters with the same appContext.
	 */
	public static void init(Context context) {
		appContext = context;
		
		EvInterface.getInterface(context);
		dispatcher = new WifiDisplayDispatcher();	
		dispatcher.register(appContext);
		dispatcher.addListener(new WifiDisplayListener());
	}
	
	public static Context getContext() {
		if(appContext == null)
			throw new UnsupportedOperationException("Required initalize was not excuted");
		
		return appContext;
	}
	
	/**
	 * Returns at once; installApk called before the thread finishes can find the list empty or
	 * partly filled and return without a match.
	 */
	public static void loadApkList(Context context)
	{
		new Thread(new ApkListLoader(context)).start();
	}
	
	public static boolean hasActivity() {
		if(appContext == null)
			throw new UnsupportedOperationException("Required initalize was not excuted");
		
		return currentActivity != null;
	}
	
	public static Activity getCurrentActivity() {
		if(appContext == null)
			throw new UnsupportedOperationException("Required initalize was not excuted");
		
		return currentActivity;
	}
	
	public static WifiDisplayDispatcher getDispatcher() {
		if(appContext == null)
			throw new UnsupportedOperationException("Required initalize was not excuted");
		
		return dispatcher;
	}
	
	/**
	 * Replaces any existing list with a new empty one.
	 */
	public static void createApkList()
	{
	    apkNames = new ArrayList();
	}
}
