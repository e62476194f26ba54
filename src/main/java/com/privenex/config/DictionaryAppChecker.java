/*
 * Reports, with a cached result, whether one fixed package is installed with a version name that,
 * dots removed, parses to at least 400. The first isDictionaryInstalled call scans the installed
 * packages and stores the answer in static fields. Later calls return that answer until reset
 * clears the cache and forceFlag; the shown methods only store and return forceFlag.
 */
package com.privenex.config;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.privenex.base.DebugLog;

import java.util.List;

final public class DictionaryAppChecker {

    private static boolean initialized = false;
    private static boolean dictionaryAtLeast400 = false;
    private static boolean forceFlag = false;

    public static void reset() {
        initialized = false;
        dictionaryAtLeast400 = false;
        forceFlag = false;
    }

    public static void setForceFlag(boolean force) {
        forceFlag = force;
    }

    public static boolean isForceFlag() {
        return forceFlag;
    }

    /**
     * Uses the fragment's activity as the context for the package lookup.
     */
    public static final boolean isDictionaryInstalledFrom(Fragment f) {
        return isDictionaryInstalled(f.getActivity());
    }

    public static final boolean isDictionaryInstalled(Context applicationContext) {
        if (initialized) {
            return dictionaryAtLeast400;
        }

        // Set before scanning, so the package list is read at most once between resets.
        initialized = true;

        PackageManager packageManager = applicationContext.getPackageManager();
        int flags = 0x2000;
        List<PackageInfo> packages = packageManager.getInstalledPackages(flags);
        int size = packages.size();
        for (int i = 0; i < size; i++) {
            PackageInfo p = packages.get(i);
            if (p.packageName.equals("com.cylazo.diodict3.service")) {
                String packageVersion = p.versionName;
                // Example: "4.0.1" becomes "401", which gives true; "3.5" becomes "35", which
                // gives false. Any non-digit left over makes parseInt throw, and the catch gives
                // false.
                packageVersion = packageVersion.replace(".", "");
                try {
                    int number = Integer.parseInt(packageVersion);
                    dictionaryAtLeast400 = (400 <= number) ? true : false;
                } catch (Exception e) {
                    new Throwable().getStackTrace();
                    DebugLog.log();
                    dictionaryAtLeast400 = false;
                }
                return dictionaryAtLeast400;
            }
        }
        // Reached when the package is not installed, so the result stays false.
        return dictionaryAtLeast400;
    }
}
