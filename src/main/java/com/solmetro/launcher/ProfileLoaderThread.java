/*
 * Background thread that loads the current user's profile from ProfileCache and posts it to the
 * main looper, where ProfileUpdateTask merges it and refreshes the fragment.
 */
package com.solmetro.launcher;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.solmetro.launcher.profile.Profile;
import com.solmetro.launcher.profile.ProfileCache;
import com.solmetro.launcher.utils.NetworkUtils;

class ProfileLoaderThread extends HandlerThread {
    final ProfileFragment profileFragment;

    public ProfileLoaderThread(ProfileFragment profileFragment, String name) {
        super(name);
        this.profileFragment = profileFragment;
    }

    @Override
    public void run() {
        final String username = NetworkUtils.getUserId();
        if (!TextUtils.isEmpty(username)) {
            final Profile profile = ProfileCache.getInstance().loadProfile(username);
            // A missing profile still yields a ProfileInfo with null name and photo, so the update
            // task runs and clears loaderThread.
            final String displayName = (profile == null) ? null : profile.getDisplayName();
            final Drawable photo = (profile == null) ? null : profile.getPhoto();
            final ProfileInfo profileInfo = new ProfileInfo(username, displayName, photo);
            // Posting to the main looper lets the task touch views and the static profile on the
            // UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ProfileUpdateTask(this, profileInfo));
        }
    }
}
