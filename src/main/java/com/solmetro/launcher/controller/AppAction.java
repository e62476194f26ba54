package com.solmetro.launcher.controller;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * An entry of the launch pad: an app or one of its sections, with the icon and label shown for it.
 * The location names the section; it is empty for a whole app.
 */
public abstract class AppAction {
    protected final Drawable icon;
    protected final String label;
    protected final String packageName;
    protected final String location;

    public AppAction(Drawable icon, String label, String packageName, String location) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
        this.location = location;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The section's location, e.g. "appstore".
     */
    public String getCategory() {
        return location;
    }

    /**
     * Starts the app or section from the given launch pad activity.
     */
    public abstract void launch(Activity activity);
}
