package com.solmetro.gd.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the container runtime's store manager. The runtime keeps the app's secure files in
 * an encrypted store inside the app's private folder and can wipe it; here the container is a plain
 * folder "container" under the app's files folder, never wiped. Its context is the running
 * application (the one the runtime was started with, GDAndroid.activityInit).
 */
public final class ContainerManager {
    private static ContainerManager instance;

    private Context context;

    private ContainerManager() {
    }

    public static synchronized ContainerManager getInstance() {
        if (instance == null) {
            instance = new ContainerManager();
        }
        return instance;
    }

    public boolean isWiped() {
        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        try {
            // One application per process on a device; a test run starts a new one for each test.
            Context running = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (running != null && (context == null || context.getApplicationContext() != running)) {
                context = running;
            }
        } catch (ReflectiveOperationException e) {
            if (context == null) {
                throw new IllegalStateException("container not started", e);
            }
        }
        return context;
    }

    /**
     * Makes sure the store's folder exists, with the app's own files and cache folders in it (the
     * app writes to paths under them in the container, as the runtime's store has them).
     */
    public void prepare() {
        getRoot().mkdirs();
        toStoreFile(getContext().getFilesDir().getAbsolutePath()).mkdirs();
        toStoreFile(getContext().getCacheDir().getAbsolutePath()).mkdirs();
    }

    /** The folder that holds the container's files: container path "/" is this folder. */
    public File getRoot() {
        return new File(getContext().getFilesDir(), "container");
    }

    /** The real file behind a container path (relative paths start at the container's root). */
    public File toStoreFile(String path) {
        return new File(getRoot(), path.startsWith("/") ? path.substring(1) : path);
    }
}
