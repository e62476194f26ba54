package com.solmetro.gd.widget;

import android.view.View;

import com.solmetro.gd.GDAndroid;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the container runtime's registry of the policy-aware widgets, through which the
 * runtime reapplies a changed data-leakage policy; enabled while the application policy turns
 * data-leakage prevention on ("dlp").
 */
public final class WidgetRegistry {
    private static WidgetRegistry instance;

    private final Map<View, Boolean> widgets = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    public static synchronized WidgetRegistry getInstance() {
        if (instance == null) {
            instance = new WidgetRegistry();
        }
        return instance;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(GDAndroid.getInstance().getApplicationPolicy().get("dlp"));
    }

    public void register(View widget) {
        widgets.put(widget, Boolean.TRUE);
    }
}
