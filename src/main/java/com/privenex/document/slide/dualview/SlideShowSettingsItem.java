/*
 * Pairs a label with an icon, both set only in the constructor and returned unchanged by the
 * getters, including null, alongside a reference to the owning SlideShowSettingsAdapter.
 */
package com.privenex.document.slide.dualview;

import android.graphics.drawable.Drawable;

public final class SlideShowSettingsItem {

    final SlideShowSettingsAdapter adapter;
    private String label = null;
    private Drawable icon = null;

    public SlideShowSettingsItem(SlideShowSettingsAdapter adapter, String name, Drawable d) {
        this.adapter = adapter;
        label = name;
        icon = d;
    }

    public final String getLabel() {
        return label;
    }

    public final Drawable getIcon() {
        return icon;
    }
}
