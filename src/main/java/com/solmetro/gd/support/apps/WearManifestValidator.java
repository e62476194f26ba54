package com.solmetro.gd.support.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.solmetro.gd.utils.ErrorReporter;
import com.solmetro.gt.interdevice_icc.InterDeviceHardwareAdaptor;

import java.util.List;

/**
 * Utility class to verify the AndroidManifest.xml file has been correctly
 * set to support the Google Wearable Framework 
 */
public final class WearManifestValidator 
{
	/**
	 * Reports through ErrorReporter, never throwing, every service of this package that handles
	 * BIND_LISTENER other than the GD listen service, and reports once more if that service is
	 * absent.
	 */
	private static void checkWearListenerServices (Context context, String packageName)
    {
    	// Check AndroidManifest registers com.google.android.gms.wearable.BIND_LISTENER service correctly:
        // ensure GTWearInterDeviceListenService is the only handler in this app for receiving events on watch
        Intent intent = new Intent("com.google.android.gms.wearable.BIND_LISTENER");
        PackageManager packageMgr = context.getPackageManager();

        // Components that register into the filter com.google.android.gms.wearable.BIND_LISTENER
        boolean foundWearListener = false;
        // The query matches services in every installed package, so results are filtered to this
        // package name below.
        List<ResolveInfo> receivers = packageMgr.queryIntentServices(intent, 0);
        for (ResolveInfo r1 : receivers) 
        {
        	if (r1.serviceInfo.applicationInfo.packageName.equals(packageName))
        	{
        		if (r1.serviceInfo.name.equals ("com.solmetro.gt.wearsupport.GTWearInterDeviceListenService"))
                {
                    foundWearListener = true;
                    // Skips the error report below, which applies only to unexpected services.
                    continue;
                }	 
            
                // error. any other component of this app registered to this filter
                ErrorReporter.report("App Component " + r1.serviceInfo.name + " registered in App AndroidManifest.xml " +
            	    "+ registers Intent Filter com.google.android.gms.wearable.BIND_LISTENER. Only " + 
            	    "com.solmetro.gt.wearsupport.GTWearInterDeviceListenService can register com.google.android.gms.wearable.BIND_LISTENER");
        	}
        }

        // Also true when the query returns an empty list or no service from this package.
        if (!foundWearListener)
        {
            ErrorReporter.report("Component com.solmetro.gt.wearsupport.GTWearInterDeviceListenService missing from App AndroidManifest."
            		+" As this GD applicationincludes the com.google.android.gms.wearable APIs it must also include "
            		+"the corresponding GD Manifest definitions. In the GDhandheld application ensure the /handheld/gd_wear_support "
            		+"library project is included in GD application");
        }

 
    }

    /**
     * Whether inter-device communication is available
     */
	public static boolean isInterDeviceAvailable (Context context)
	{
		return InterDeviceHardwareAdaptor.getInstance(context).isWearableFrameworkSupported();
	}
    
    /**
     * The listener check runs first, then the version check; problems are only reported, never
     * thrown, so the caller continues whatever is found.
     */
    public static void validateManifest (Context context)
    {
        String packageName = context.getPackageName();


        // Check AndroidManifest registers the wearable listener service correctly
        checkWearListenerServices (context, packageName);

        boolean metaFound = false;
    	// Stays 0 when the meta-data is missing, so a missing tag also triggers the minimum
    	// version report below.
    	int gmsVersion = 0;
    
        // Check GooglePlayServices Library Version Integer is included in AndroidManifest and is above minimum version for GDWearableFramework
        try
        {
            ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_META_DATA | PackageManager.GET_SERVICES | PackageManager.GET_ACTIVITIES).applicationInfo;

            Object obj = null;
            Bundle metaData = appInfo.metaData;
            if ((metaData != null) && ((obj = metaData.get("com.google.android.gms.version")) != null))
            {
                metaFound = true;
                // A value that is not an Integer throws ClassCastException, which the catch below
                // reports.
                gmsVersion = (Integer) obj;
            }
            
        	if (!metaFound)
        	{
        		// meta data tag not included in manifest
                ErrorReporter.report("GooglePlayServices metadata tag 'com.google.android.gms.version' not included in AndroidManifest.xml ");
               
        	}
 
        	if (gmsVersion < 7327000)
        	{
        		// gms not above minimum required. log an error
                ErrorReporter.report("GooglePlayServices Library not above minimum required version for GDWearableFramework." +
                		"Minimum required version is 7.3 (7327000) " + " Please update");
               
        	}
        	
        }
        catch (Exception x)
        {
            // Also covers PackageManager.NameNotFoundException from getPackageInfo.
            ErrorReporter.report("Error in AndroidManifest.xml: " + x.getMessage());
        }
    }
}
