/*
 * Finds installed apps that answer the ICC command intent action, then reads, filters and writes
 * the service registry entries they publish. getGdApps lists those apps. getServicesRegistry
 * gathers their entries, from a native list on API levels above 23 or package by package through
 * ServicesRegistryStore on older ones. getAppsSupportingService matches service items against
 * those entries. The write methods read the calling app's own registry, change it and store it
 * back. One instance is kept in a static field, and the native layer is set up on the first
 * registry read through ensureInitialized.
 */
package com.solmetro.gt.gfe.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.solmetro.gt.gfe.provider.PersistedDataProvider;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GTServiceDiscovery {
    /**
     * Static, so the native setup in ensureInitialized runs once per loaded class; the constructor
     * resets it to false.
     */
    private static boolean initialized = false;
    /**
     * Set by the first getInstance call; later calls return it and ignore their argument.
     */
    private static GTServiceDiscovery instance = null;
    /**
     * Source of the string returned by getPersistedDataFromClient.
     */
    private PersistedDataProvider dataSource = null;

    private GTServiceDiscovery(PersistedDataProvider dataProvider) {
        dataSource = dataProvider;
        initialized = false;
    }

    /**
     * Returns the package's ApplicationInfo with its meta-data, or null when no installed package
     * has that name, so callers can skip such entries.
     */
    private static ApplicationInfo getAppInfo(Context context, String pkgID) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getApplicationContext()
                            .getPackageManager()
                            .getApplicationInfo(pkgID, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignore) {}
        return applicationInfo;
    }

    /**
     * Lists apps that have an activity for the ICC command action, one ApplicationInfo per
     * package, in resolve order; for example, a package with two such activities appears once,
     * taken from its first match.
     */
    private static List getGdApps(Context context) {
    	List apps = new ArrayList();
        Intent intent = new Intent("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND");
        List resolveInfos = context.getPackageManager()
                .queryIntentActivities(intent, 0);

        // Holds package names already added; add returns false for a repeat, which keeps the
        // duplicate out of apps.
        Set dup = new HashSet();
        for (Iterator iterator = resolveInfos.iterator(); iterator.hasNext();) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            ApplicationInfo ai = resolveInfo.activityInfo.applicationInfo;
            if(dup.add(ai.packageName)) {
                apps.add(ai);
            }
        }
        return apps;
    }

    private native void _initialize();

    /**
     * Runs the native setup before the first native registry query; the flag is set before the
     * call, so the call happens at most once even if it throws.
     */
    private void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            _initialize();
        }
    }

    /**
     * True from API level 24 on; it selects the native registry path in getServicesRegistry.
     */
    private static boolean isSdkAbove23() {
        return Build.VERSION.SDK_INT > 23;
    }

    /**
     * getServicesRegistryV2 casts each non-null element of the returned array to
     * ServicesRegistryEntry.
     */
    private native Object[] _getServiceRegistryList();

    /**
     * Lazy singleton: the data provider passed on the first call is kept, and later arguments are
     * ignored.
     */
    public static GTServiceDiscovery getInstance(PersistedDataProvider dataSource) {
        if (instance == null) {
            instance = new GTServiceDiscovery(dataSource);
        }
        return instance;
    }

    /**
     * Returns one ServiceAppTarget per registry entry that lists the service and whose package is
     * installed. An item matches on service id; when the requested version is null, any version
     * matches, otherwise the versions must be equal. A null serviceItem gives an empty list, and
     * the requested id must not be null because equals is called on it.
     */
    public List getAppsSupportingService(Context context, ServiceItem serviceItem) throws ServicesRegistryException {

    	List supportedApps = new ArrayList();

        if (serviceItem != null) {

            List gdApps = getServicesRegistry(context);

            if (gdApps.size() != 0) {

                String findServiceId = serviceItem.getServiceId();
                String findServiceVersion = serviceItem.getServiceVersion();

                for (Iterator iterator = gdApps.iterator(); iterator.hasNext();) {
                    ServicesRegistryEntry servicesRegistryEntry =
                        (ServicesRegistryEntry) iterator.next();

                    List registererdServices =
                        servicesRegistryEntry.getServiceItems();

                    if ((registererdServices != null) && (registererdServices.size() != 0)) {
                        for (Iterator serviceIterator = registererdServices.iterator();
                                serviceIterator.hasNext();) {
                            ServiceItem servicePackage =
                                (ServiceItem) serviceIterator.next();

                            if (findServiceId.equals(servicePackage.getServiceId())) {

                                boolean serviceAdded = false;

                                // Example: asking for id S with a null version matches items (S,
                                // 1.0) and (S, 2.0) alike; asking for (S, 2.0) matches only the
                                // second.
                                if (findServiceVersion == null) {
                                    ApplicationInfo gfeAppInfo = getAppInfo(context,
                                            servicesRegistryEntry.getAppId());
                                    // An entry whose package getAppInfo cannot find adds nothing,
                                    // and the loop goes on to that entry's later items.
                                    if (gfeAppInfo != null) {
                                        serviceAdded = true;
                                        ServiceAppTarget serviceItemEntry =
                                            new ServiceAppTarget(gfeAppInfo,
                                                    servicesRegistryEntry.getAppAddress());
                                        supportedApps.add(serviceItemEntry);
                                    }
                                } else {
                                    if (findServiceVersion.equals(servicePackage.getServiceVersion())) {
                                        ApplicationInfo gfeAppInfo = getAppInfo(context,
                                                servicesRegistryEntry.getAppId());
                                        if (gfeAppInfo != null) {
                                            serviceAdded = true;
                                            ServiceAppTarget serviceItemEntry =
                                                new ServiceAppTarget(gfeAppInfo,
                                                        servicesRegistryEntry.getAppAddress());
                                            supportedApps.add(serviceItemEntry);
                                        }
                                    }
                                }

                                // Stops after the first added target, so one entry contributes at
                                // most one result even if it lists the service twice.
                                if (serviceAdded) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return supportedApps;
    }

    /**
     * Maps a null from the provider to an empty string; when the value is non-null, the provider
     * is called twice.
     */
    public String getPersistedDataFromClient() {
    	return dataSource.getPersistedData() == null ? "" : dataSource.getPersistedData();
    }

    /**
     * Native setup must come first because the newer path calls _getServiceRegistryList. Both
     * paths keep only entries whose app id is an installed ICC app. On the older path, a null
     * entry from the store is dropped and any exception becomes a ServicesRegistryException.
     */
    public List getServicesRegistry(Context context) throws ServicesRegistryException {
        ensureInitialized();

        List entries = new ArrayList();

        if (isSdkAbove23()) {
        	List gdApps = getGdApps(context);
            // With no installed apps, the native list is never queried and the result stays empty.
            if (gdApps.size() > 0) {
                getServicesRegistryV2(context, entries, gdApps);
            }
        } else {
            try {
            	List gdApps = getGdApps(context);

                for (Iterator iter = gdApps.iterator(); iter.hasNext();) {
                    ApplicationInfo ai = (ApplicationInfo) iter.next();
                    ServicesRegistryEntry entry =
                        ServicesRegistryStore.readRegistryFromPackage(context, ai.packageName);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }

            } catch (Exception e) {
                throw new ServicesRegistryException("Failed to read services registry.", e);
            }
        }

        return entries;
    }

    /**
     * Adds to entries each native registry entry whose app id equals an installed package name,
     * and returns that same list. Example: installed packages A and B with native entries for A, B
     * and C add A and B; C is dropped. The length counter tallies matches against the installed
     * count.
     */
    public List getServicesRegistryV2(Context context, List entries, List gdApps) {
    	List allSpsList = new ArrayList();

        for (int i = 0; i < gdApps.size(); i++) {
            ApplicationInfo appInfo = (ApplicationInfo) gdApps.get(i);
            allSpsList.add(appInfo.packageName);
        }

        String[] allGDAppNames =
            (String[]) allSpsList.toArray(new String[allSpsList.size()]);
        int gdAppsCount = allSpsList.size();
        int length = 0;

        // Logs at level 16 the installed count, then each package name.
        GTLog.log(16, new StringBuffer().append("GTServiceDiscovery_Test::Installed Apps count = ").append(gdAppsCount).toString());

        for (int b = 0; b < allGDAppNames.length; b++) {
            GTLog.log(16,
                new StringBuffer().append("GTServiceDiscovery_Test::Installed APP on DEVICE --> ").append(allGDAppNames[b]).toString());
        }

        Object[] obj = _getServiceRegistryList();
        if (obj != null) {
            for (Object x : obj) {

                // Null slots in the native array are skipped before the cast.
                if (x != null) {

                    ServicesRegistryEntry s = (ServicesRegistryEntry) x;

                    for (int l = 0; l < allGDAppNames.length; l++) {
                        if (s.getAppId().equals(allGDAppNames[l])) {
                            entries.add(s);
                            length++;
                            if (length == gdAppsCount) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        return entries;
    }

    /**
     * Returns the items registered by the given provider package. The provider must be one of the
     * apps found by getGdApps. Otherwise, and for a null id or a missing registry, the result is
     * an empty list. A found list comes from getServiceItems, so the caller cannot modify it.
     */
    public List getServicesSupportedByApp(Context context, String serviceProviderId) throws ServicesRegistryException {

    	List servicesList = new ArrayList();
        if (serviceProviderId != null) {
            boolean foundServiceProviderId = false;

            List gdApps = getGdApps(context);

            for (Iterator iter = gdApps.iterator(); iter.hasNext();) {
                /* look for the provider among the installed GD applications */

                ApplicationInfo ai = (ApplicationInfo) iter.next();
                if (serviceProviderId.equals(ai.packageName)) {
                    foundServiceProviderId = true;
                    break;
                }
            }
            if (!foundServiceProviderId) {
                return servicesList;
            }

            // Read errors, including a ServicesRegistryException from the store, are rewrapped
            // with a generic message.
            try {
                ServicesRegistryEntry registryEntry =
                    ServicesRegistryStore.readRegistryFromPackage(context, serviceProviderId);
                if (registryEntry == null) {
                    return servicesList;
                } else {
                    List services = registryEntry.getServiceItems();
                    if (services != null) {
                        servicesList = services;
                    }
                }
            } catch (Exception e) {
                throw new ServicesRegistryException("Failed to read services registry.", e);
            }
        }

        return servicesList;
    }

    public void giveClientDataToPersist(String persistedData) { }

    /**
     * Stores a copy of entry as the calling package's registry after checks in this order: entry
     * not null, at least one service item, a non-null appAddress, the caller listed by getGdApps,
     * and appAddress equal to the package name or to one of its activity names. Every failure,
     * these checks included, is rethrown wrapped in a ServicesRegistryException naming appID,
     * which is still null when one of the first three checks fails.
     */
    public void registerServices(Context context, ServicesRegistryEntry entry) throws ServicesRegistryException {
        String appID = null;

        try {
            if (entry == null) {
                throw new ServicesRegistryException("null ServicesRegistryEntry parameter");
            }

            List serviceItems = entry.getServiceItems();
            if ((serviceItems == null) || (serviceItems.size() == 0)) {
                throw new ServicesRegistryException("No services specified in ServicesRegistryEntry");
            }

            // Check if app address is input
            String appAddress = entry.getAppAddress();
            if (appAddress == null) {
                throw new ServicesRegistryException(
                    "No appAddress specified for activity in ServicesRegistryEntry");
            }

            // Trimming affects only the comparisons below; the stored copy takes its address from
            // entry.
            appAddress = appAddress.trim();

            // Check the application package is valid
            appID = context.getPackageName();

            boolean isGdApp = false;
            List gdApps = getGdApps(context);
            for (Iterator iterator = gdApps.iterator(); iterator.hasNext();) {
                ApplicationInfo applicationInfo = (ApplicationInfo) iterator.next();
                if (appID.equals(applicationInfo.packageName)) {
                    isGdApp = true;
                    break;
                }
            }

            if (!isGdApp) {
                throw new ServicesRegistryException(new StringBuilder().append("Application ")
                                                                       .append(appID)
                                                                       .append(" is not a GD application. Please verify that your Android manifest ")
                                                                       .append(" complies with GD requirements.")
                                                                       .toString());
            }

            // Example: for package p, an appAddress of " p " trims to p and skips the activity
            // check, while "p.Main" must equal the name of a declared activity.
            if (!appAddress.equals(appID)) {
                // appAddress is not package main package, check if
                // it appAddress is one of the activities in package.
                ActivityInfo[] activites = context.getPackageManager()
                                                  .getPackageInfo(appID, PackageManager.GET_ACTIVITIES)
                                                  .activities;

                if ((activites == null) || (activites.length == 0)) {
                    throw new ServicesRegistryException(new StringBuilder().append("No activites found for application ")
                                                                           .append(appID)
                                                                           .toString());
                }

                boolean foundActivity = false;
                for (int i = 0; i < activites.length; i++) {
                    if (appAddress.equals(activites[i].name)) {
                        foundActivity = true;
                        break;
                    }
                }

                if (!foundActivity) {
                    throw new ServicesRegistryException(new StringBuilder().append("appAddress ")
                                                                           .append(appAddress)
                                                                           .append(" is not a valid activity for application ")
                                                                           .append(appID)
                                                                           .toString());
                }
            }

            // Clone the the ServicesRegistryEntry to ensure when the stored registery.
            // is changed, that the changes are not propogated to the input ServicesRegistryEntry instance
            ServicesRegistryEntry new_entry = (ServicesRegistryEntry) entry.clone();
            // Writing through the copy leaves the caller's entry unchanged, including its appId.
            new_entry.setAppId(appID);
            ServicesRegistryStore.writeRegistry(context, new_entry);
        } catch (Exception e) {
            throw new ServicesRegistryException(new StringBuilder().append("Failed to register service for ")
                                                                   .append(appID)
                                                                   .toString(), e);
        }
    }

    /**
     * Removes the item equal in both id and version from the caller's stored registry, and writes
     * the registry back only when something was removed. It returns false for a null item, no
     * stored registry or no match.
     */
    public boolean unregisterService(Context context, ServiceItem serviceItem) throws ServicesRegistryException {

    	boolean result = false;
        try {
            if (serviceItem != null) {
                ServicesRegistryEntry registryEntry =
                    ServicesRegistryStore.readRegistry(context);

                if (registryEntry != null) {
                    result = registryEntry.removeServiceItem(serviceItem);
                    if (result) {
                        ServicesRegistryStore.writeRegistry(context, registryEntry);
                    }
                }
            }

        } catch (Exception e) {
            throw new ServicesRegistryException("Failed to update services registry.", e);
        }
        return result;
    }

    /**
     * Sets the app name on the stored registry and writes it back. It returns true whenever a
     * registry was found, and false for a null name or no registry.
     */
    public boolean updateAppName(Context context, String appName) throws ServicesRegistryException {

    	boolean result = false;
        try {
            if (appName != null) {
                ServicesRegistryEntry registryEntry =
                    ServicesRegistryStore.readRegistry(context);

                if (registryEntry != null) {
                    registryEntry.updateAppName(appName);
                    ServicesRegistryStore.writeRegistry(context, registryEntry);
                    result = true;
                }
            }

            return result;
        } catch (Exception e) {
            throw new ServicesRegistryException("Failed to update application name.", e);
        }
    }

    /**
     * Replaces the first stored item with the same service id, whatever its version, and writes
     * the registry back only on a replacement; the return value says whether one happened.
     */
    public boolean updateService(Context context, ServiceItem serviceItem) throws ServicesRegistryException {
        boolean result = false;

        try {
            if (serviceItem != null) {
                ServicesRegistryEntry registryEntry =
                    ServicesRegistryStore.readRegistry(context);

                if (registryEntry != null) {
                    result = registryEntry.updateServiceItem(serviceItem);
                    if (result) {
                        ServicesRegistryStore.writeRegistry(context, registryEntry);
                    }
                }
            }
        } catch (Exception e) {
            throw new ServicesRegistryException("Failed to update services registry.", e);
        }
        return result;
    }

}
