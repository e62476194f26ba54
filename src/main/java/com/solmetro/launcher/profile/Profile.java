package com.solmetro.launcher.profile;

import android.graphics.drawable.Drawable;

/**
 * The signed-in user's profile as shown in the launch pad: display name and photo, either may be
 * null.
 */
public class Profile {
    private final Drawable photo;
    private final String displayName;

    public Profile(Drawable photo, String displayName) {
        this.photo = photo;
        this.displayName = displayName;
    }

    public Drawable getPhoto() {
        return photo;
    }

    public String getDisplayName() {
        return displayName;
    }
}
