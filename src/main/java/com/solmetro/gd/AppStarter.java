package com.solmetro.gd;

import android.content.Context;

/**
 * Starts the app that provides a service, by the launcher string the provider gives.
 */
public interface AppStarter {

    void start(String launcher, Context context);
}
