package com.solmetro.launcher.profile;

/**
 * Told when a profile has been fetched from the directory and stored.
 */
public interface ProfileListener {
    void onProfileLoaded(Profile profile);
}
