/*
 * Main-thread task that merges a loaded profile into the shared static profile and refreshes the
 * fragment's views.
 */
package com.solmetro.launcher;

import android.text.TextUtils;

class ProfileUpdateTask implements Runnable {
    final ProfileLoaderThread profileThread;
    final ProfileInfo profileInfo;

    ProfileUpdateTask(ProfileLoaderThread profileThread, ProfileInfo profileInfo) {
        this.profileThread = profileThread;
        this.profileInfo = profileInfo;
    }

    @Override
    public void run() {
        if (profileInfo != null) {
            // The first result is taken whole. Later ones overwrite only a non-empty name or a
            // non-null photo, so a load that found nothing keeps earlier values.
            if (ProfileFragment.currentProfile == null) {
                ProfileFragment.currentProfile = profileInfo;
            } else {
                if (!TextUtils.isEmpty(profileInfo.displayName)) {
                    ProfileFragment.currentProfile.displayName = profileInfo.displayName;
                }
                if (profileInfo.photo != null) {
                    ProfileFragment.currentProfile.photo = profileInfo.photo;
                }
            }
        }
        profileThread.profileFragment.updateProfile();
        // Clearing this lets the next onResume start a new load.
        profileThread.profileFragment.loaderThread = null;
    }
}
