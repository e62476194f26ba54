/*
 * Mutable holder for a user's id, display name and photo; a null name or photo is treated as
 * unknown.
 */
package com.solmetro.launcher;

import android.graphics.drawable.Drawable;

class ProfileInfo {
    String userId;
    String displayName;
    Drawable photo;

    ProfileInfo(final String userId, final String displayName, final Drawable photo) {

        this.userId = userId;
        this.displayName = displayName;
        this.photo = photo;
    }
}
