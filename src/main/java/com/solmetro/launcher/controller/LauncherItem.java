package com.solmetro.launcher.controller;

/**
 * An item of the launch pad as the policy and entitlement checks see it.
 */
public interface LauncherItem {
    /**
     * Package name and location joined by a dot, e.g. "com.example.app.appstore".
     */
    String getAppId();

    /**
     * Group and name of the policy that controls the item; the policy key is "group.name".
     */
    String getPolicyGroup();

    String getPolicyName();

    /**
     * False for items that are shown whatever the policies say.
     */
    boolean isPolicyControlled();
}
