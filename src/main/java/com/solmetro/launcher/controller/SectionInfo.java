package com.solmetro.launcher.controller;

import android.graphics.drawable.Drawable;

/**
 * One section declared in a provider's launcher_sections file: its label and icon, the package
 * that serves it and the location passed when it is launched.
 */
public class SectionInfo implements LauncherItem {
    private final String label;
    private final Drawable icon;
    private final String packageName;
    private final String location;
    private final int type;
    private final boolean policyControlled;

    public SectionInfo(String label, Drawable icon, String packageName, String location, int type, boolean policyControlled) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.location = location;
        this.type = type;
        this.policyControlled = policyControlled;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The type attribute of the file: 0 section, 1 quick action, 2 extra section.
     */
    public int getType() {
        return type;
    }

    @Override
    public String getAppId() {
        return packageName + "." + location;
    }

    /**
     * Policies of a section are kept under its package, so the key is "package.location".
     */
    @Override
    public String getPolicyGroup() {
        return packageName;
    }

    @Override
    public String getPolicyName() {
        return location;
    }

    @Override
    public boolean isPolicyControlled() {
        return policyControlled;
    }

    @Override
    public String toString() {
        return getAppId();
    }
}
