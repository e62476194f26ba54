/*
 * Launches a service provider by passing the stored provider string and the context to an
 * AppStarter.
 */
package com.solmetro.gd.b;

import android.content.Context;

import com.solmetro.gd.AppStarter;

public final class ProviderLauncher implements Launcher
{
    final String launcher;
    final AppStarter intentHolder;

    public ProviderLauncher(final String launcher, final AppStarter intentHolder) {
        this.launcher = launcher;
        this.intentHolder = intentHolder;
    }

    @Override
    public final void start(final com.solmetro.gd.b.Launcher.LaunchCallback launchCallback, final Context context) {
    }

    /**
     * The provider string is passed on unchanged; resolving it and starting the provider is left
     * to the AppStarter.
     */
    public final void launch(final Context context) {
        this.intentHolder.start(this.launcher, context);
    }
}
