/*
 * Immutable message that PackageReceiver posts on the event bus and PackageEventListener reads,
 * pairing a package name with whether it was installed or removed.
 */
package com.solmetro.launcher.controller;

public class PackageEvent {

    public PackageEvent(String packageName, PackageAction action) {
        this.packageName = packageName;
        this.action = action;
    }

    public PackageAction getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    private final PackageAction action;
    private final String packageName;
}
