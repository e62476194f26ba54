/*
 * Singleton broadcast receiver that watches system package install and removal broadcasts and
 * forwards those for provider packages as PackageEvents on the event bus. Nothing is forwarded
 * until register has stored the PackageSource, filled the set of provider package names from it
 * and registered with the context. onReceive then keeps that set current and filters each event
 * against it.
 */
package com.solmetro.launcher.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.GDLogger;

import java.util.HashSet;
import java.util.Set;

public class PackageReceiver extends BroadcastReceiver {

    private static volatile PackageReceiver instance = null;

    private PackageSource providerSource = null;
    private final Set providerPackages;
    private PackageReceiver() {
        super();
        providerSource = null;
        providerPackages = new HashSet();

    }

    public static synchronized PackageReceiver getInstance() {
        if(instance == null) {
            synchronized(PackageReceiver.class) {
                if(instance == null) {
                    instance = new PackageReceiver();
                }
            }
        }

        return instance;
    }

    /**
     * Each controller construction calls this, replacing the stored source and adding names to the
     * set without clearing it.
     */
    public void register(Context context, PackageSource source) {
        providerSource = source;
        source.collectPackages(providerPackages);

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // These broadcasts carry the package as a package: URI, so without this scheme the filter
        // would match none of them.
        intentFilter.addDataScheme("package");

        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before register are dropped.
        if(providerSource == null)
            return;

        String intentAction = intent.getAction();
        // The scheme-specific part of a package: URI is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        if(!ServiceProviderPackages.isValidPackage(packageName)) {
            GDLogger.logInfo(PackageReceiver.class, "[Package Manager Event] Invalid package name received. Skipped.");
            return;
        }

        // Any action other than ADDED is treated as a removal.
        PackageAction action = intentAction.equals(Intent.ACTION_PACKAGE_ADDED) ?
                PackageAction.GD_PACKAGE_INSTALLED : PackageAction.GD_PACKAGE_REMOVED;

        if (action == PackageAction.GD_PACKAGE_INSTALLED) {
            // On package install event, refresh the service providers list
            providerPackages.clear();
            // Recollecting on install lets a newly installed provider pass the membership check
            // below.
            providerSource.collectPackages(providerPackages);

        }

        // Removals of packages not in the set, and installs of packages that are not providers,
        // stop here.
        if(!providerPackages.contains(packageName)) {
            GDLogger.logInfo(PackageReceiver.class, "[Package Manager Event] Package " + packageName + " is not in service providers list");
            return;
        }

        // Dropped only after the check, so this removal is still forwarded and a later removal of
        // the same name is ignored.
        if (action == PackageAction.GD_PACKAGE_REMOVED) {
            // On package removal, remove it from the list
            providerPackages.remove(packageName);
        }

        GDLogger.logInfo(PackageReceiver.class, "[Package Manager Event] package: " + packageName + ", event: " + action);

        // Post message in the event bus
        EventBus.post(new PackageEvent(packageName, action), "GD_PACKAGES_UPDATE");
    }
}
