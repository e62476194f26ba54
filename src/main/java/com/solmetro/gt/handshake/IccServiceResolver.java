package com.solmetro.gt.handshake;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.ndkproxy.icc.IccActivity;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.List;

/**
 * Maps an app name reported by the remote end of ICC to an installed ICC service or activity.
 */
public final class IccServiceResolver
{
    private static final String LOG_TAG = IccServiceResolver.class.getSimpleName();

    /**
     * Find if an app matching the label we were given is installed on the device.
     *
     * @param appContext The application context
     * @param packageAppName The appName as reported from remote end of ICC
     * @return {@link IccLookupResult} resolved packageName or ActivityName and whether it is resolved at all
     */
    public static IccLookupResult find(Context appContext,String packageAppName) {

        return resolveIccApp(appContext,packageAppName, null, false);
    }

    /**
     * A non-null version must equal the resolved package's versionName, ignoring case, or the
     * result comes back unresolved.
     */
    public static IccLookupResult findWithVersion(Context appContext, String packageAppName, String version) {
        return resolveIccApp(appContext, packageAppName, version, false);
    }

    private static IccLookupResult resolveIccApp(Context appContext, String packageAppName, String appVersion,
            boolean ignoreIccService) {

        // strip the ICC service class name and the separator before it
        if(packageAppName.contains("com.solmetro.gd.service.GDIccService"))
        {
           // Drops the service class name and the one separator char before it. For example,
           // "com.example.app.com.good.gd.service.GDIccService" becomes "com.example.app".
           packageAppName=packageAppName.substring(0, packageAppName.indexOf("com.solmetro.gd.service.GDIccService")-1);

        }


        // Returned unchanged when nothing matches.
        IccLookupResult lookupResult = new IccLookupResult(/* resolved = */false, null,
                /* activityName = */null, /* iccServiceName = */null, /*iccVersion =*/null, /*realPackageName =*/ null);

        // findActivityOnly passes ignoreIccService so that only activities are searched.
        boolean isIccServiceInstalled = (IccIntents.isIccServiceAvailable(appContext)) && !ignoreIccService;
        if (isIccServiceInstalled) {

            List listIccServices = queryIccServices(appContext);

            if (listIccServices != null) {
                // An exact package match is taken even if an earlier entry matched. The
                // ".iccReceivingActivity" form is taken only while nothing is resolved yet.
                for (ResolveInfo info : (List<ResolveInfo>) listIccServices) {
                    String serviceName = info.serviceInfo.packageName;

                    // if full package name check
                    if (packageAppName.equals(serviceName)) {

                        // matched package name so Extract the metadata from info
                        Bundle metaDataBundle = info.serviceInfo.metaData;
                        // getFloat gives 0.0f for a missing key, so the version then reads "0.0".
                        if (metaDataBundle != null) {
                            // get version as string
                            String version = Float.toString(metaDataBundle.getFloat("GD_ICC_VERSION"));
                            // create a lookup result
                            lookupResult = new IccLookupResult(/* resolved */true, serviceName, /* activityName */ null,
                                    /* iccServiceName */ "com.solmetro.gd.service.GDIccService", /* iccVersion */version, /*realPackageName*/packageAppName);
                        } else {
                            // create a lookup result with a null version
                            lookupResult = new IccLookupResult(/* resolved */true, serviceName, /* activityName */ null,
                                    /* iccServiceName */ "com.solmetro.gd.service.GDIccService", /* iccVersion */null, /*realPackageName*/packageAppName);
                        }
                    }

                    // check if the given name is the service package followed by ".iccReceivingActivity"
                    if (packageAppName.startsWith(serviceName) &&
                            packageAppName.substring(serviceName.length()).equalsIgnoreCase(
                                    ".iccReceivingActivity") && !lookupResult.isResolved()) {

                        // Extract the metadata from info
                        Bundle metaDataBundle = info.serviceInfo.metaData;
                        if (metaDataBundle != null) {
                            // get version as string
                            String version = Float.toString(metaDataBundle.getFloat("GD_ICC_VERSION"));
                            // create a lookup result
                            lookupResult = new IccLookupResult(/* resolved */true, serviceName, /* activityName */ null,
                                    /* iccServiceName */ "com.solmetro.gd.service.GDIccService", /* iccVersion */version, /*realPackageName*/packageAppName);
                        } else {
                            // create a lookup result with a null version
                            lookupResult = new IccLookupResult(/* resolved */true, serviceName, /* activityName */ null,
                                    /* iccServiceName */ "com.solmetro.gd.service.GDIccService", /* iccVersion */null, /*realPackageName*/packageAppName);
                        }
                    }
                }
            }
            // if the app registered against our intent, return now
            if (lookupResult.isResolved()) {
                // Returning here skips the activity search, so a requested version is checked here.
                if (appVersion != null && !checkPackageVersion(appContext, lookupResult.getPackageName(), appVersion)) {
                    lookupResult = new IccLookupResult(false, null, null, null, null, null);
                }
                return lookupResult;
            }
        }

        // Fallback search over activities that handle the ICC command action.
        List listResolveInfos = queryIccActivities(appContext);

        if (listResolveInfos != null) {
            for (ResolveInfo info : (List<ResolveInfo>) listResolveInfos) {
                // Entries for IccActivity are skipped.
                if(!info.activityInfo.name.equalsIgnoreCase(IccActivity.class.getName())) {
                    // direct ICC package matching: packageName + "." + activity name
                    if (packageAppName.equalsIgnoreCase(info.activityInfo.packageName + "." + info.activityInfo.name)) {
                        // A packageName + "." + activity name match always replaces an earlier
                        // result. A bare package match fills an empty result or replaces one that
                        // points at com.solmetro.gd.GDIccReceivingActivity. A bare activity name match
                        // only fills an empty result.
                        GTLog.log(16, LOG_TAG, "isAppInstalled(" + packageAppName + ") " + "TRUE \n");
                        // create a lookup result with a null version
                        lookupResult = new IccLookupResult(/* resolved */true, info.activityInfo.packageName, info.activityInfo.name,
                                /* iccServiceName */null, /* iccVersion */null, /*realPackageName*/packageAppName);
                    } else if (packageAppName.equalsIgnoreCase(info.activityInfo.packageName)) {
                        // no direct ICC package matching but the package name matches
                        if (!lookupResult.isResolved()) {
                            //matched package name
                            lookupResult = new IccLookupResult(/* resolved */true, info.activityInfo.packageName, info.activityInfo.name,
                                    /* iccServiceName */null, /* iccVersion */null, /*realPackageName*/packageAppName);
                        }
                        else if(lookupResult.isResolved() && lookupResult.getActivityName().equals("com.solmetro.gd.GDIccReceivingActivity")){
                            // override an existing match on the default receiving activity
                            lookupResult = new IccLookupResult(/* resolved */true, info.activityInfo.packageName, info.activityInfo.name,
                                    /* iccServiceName */null, /* iccVersion */null, /*realPackageName*/packageAppName);
                        }
                    } else if (packageAppName.equalsIgnoreCase(info.activityInfo.name)) {
                        GTLog.log(16, LOG_TAG, "isAppInstalled(" + packageAppName + ") " + "TRUE \n");
                        // name matched an activity name..so return this as if matched package name
                        if (!lookupResult.isResolved()) {
                            lookupResult = new IccLookupResult(/* resolved */true, info.activityInfo.packageName, info.activityInfo.name,
                                    /* iccServiceName */null, /* iccVersion */null, /*realPackageName*/packageAppName);
                        }
                    }
                }
            }

            // Covers a name reported as packageName + ".iccReceivingActivity" when the activity
            // entries carry only the package name.
            if (!lookupResult.isResolved()){
                //we also need to check if the client is reporting the app as
                //packageName + ".iccReceivingActivity"
                //while the resolved activities contain only packageName
                int index=packageAppName.lastIndexOf(".");
                // No dot, or a dot only at index 0, means there is no package part, so the result
                // stays unresolved.
                if(index<=0)
                {
                    GTLog.log(12, LOG_TAG, "isAppInstalled(" + packageAppName + ") " + "IN - badly formatted Activity name");
                    return lookupResult;
                }

                // For "com.example.app.iccReceivingActivity" this gives "com.example.app" and
                // ".iccReceivingActivity", including the dot.
                String realPackageName=packageAppName.substring(0,index);
                String activityType=packageAppName.substring(index);

                if(activityType.equalsIgnoreCase(".iccReceivingActivity")) {

                    for (ResolveInfo info : (List<ResolveInfo>) listResolveInfos) {
                        if(!info.activityInfo.name.equalsIgnoreCase(IccActivity.class.getName())) {
                            if(realPackageName.equalsIgnoreCase(info.activityInfo.packageName)) {
                                if (!lookupResult.isResolved()) {
                                    //matched package name
                                    lookupResult = new IccLookupResult(/* resolved */true, info.activityInfo.packageName, info.activityInfo.name,
                                            /* iccServiceName */null, /* iccVersion */null, /*realPackageName*/packageAppName);
                                } else if (lookupResult.isResolved() && lookupResult.getActivityName().equals("com.solmetro.gd.GDIccReceivingActivity")) {
                                    // override an existing match on the default receiving activity
                                    lookupResult = new IccLookupResult(/* resolved */true, info.activityInfo.packageName, info.activityInfo.name,
                                            /* iccServiceName */null, /* iccVersion */null, /*realPackageName*/packageAppName);
                                }
                            }
                        }
                    }
                }
            }
        }

        // A failed version check resets every field, not just the resolved flag.
        boolean isVersionCheckNeeded = appVersion != null;
        if (lookupResult.isResolved() && isVersionCheckNeeded) {
            // only perform a version match if the external app specified a version requirement
            if (!checkPackageVersion(appContext,lookupResult.getPackageName(), appVersion)) {
                lookupResult = new IccLookupResult(false, null, null, null, null, null);
            }
        }

        GTLog.log(16, LOG_TAG, "isAppInstalled(" + packageAppName + ") " + lookupResult.isResolved() + "\n");
        return lookupResult;
    }

    /**
     * Get a list of available activities
     *
     * @param appContext The context whose {@link PackageManager} will be used to query for activities
     * @return list of {@link ResolveInfo}
     */
    public static List queryIccActivities(Context appContext) {
        // Flags 0, so no metadata is loaded for activities.
        Intent intent = new Intent("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND");
        return appContext.getPackageManager().queryIntentActivities(intent, /* flags */0);
    }

    public static IccLookupResult findActivityOnly(Context appContext, String packageAppName) {
        return resolveIccApp(appContext, packageAppName, null, true);
    }

    /**
     * Get a list of available services
     *
     * @param appContext The context whose {@link PackageManager} will be used to query for services
     * @return list of {@link ResolveInfo}
     */
    private static List queryIccServices(Context appContext) {
        Intent intent = new Intent("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND");
        // GET_META_DATA is required for serviceInfo.metaData to be filled, which is where
        // GD_ICC_VERSION is read from.
        return appContext.getPackageManager().queryIntentServices(intent, /* flags */PackageManager.GET_META_DATA);
    }

    /**
     * Check the version of the given package
     *
     * @param appContext The application context
     * @param pkgName The package/Activity name as reported from remote end of ICC
     * @param version The package version as reported from remote end of ICC
     * @return True if versions match
     */
    private static boolean checkPackageVersion(Context appContext, String pkgName, String version) {
        // The match is an exact string compare ignoring case. A missing package is logged and
        // counts as a mismatch.
        if (appContext == null) {
            throw new IllegalArgumentException("A valid context must be provided");
        }
        if (pkgName == null) {
            throw new IllegalArgumentException("Package name is mandatory");
        }

        PackageManager pm = appContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            // A null versionName never matches.
            if (version != null && version.equalsIgnoreCase(pi.versionName)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("checkPackageVersion", "Unable to query PackageInfo from pm for package: " + pkgName, e);
        }
        return false;
    }
}
