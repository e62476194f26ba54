/*
 * Gathers the settings for a RefreshThread and hands the builder itself to the RefreshThread
 * constructor in build(). Mode and target start from CloudStorageHelper's current account index
 * and path at construction time, and parentPath and name start empty.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;

public final class RefreshThreadBuilder {
    final Context context;

    int mode = CloudStorageHelper.currentAccountIndex;
    String target = CloudStorageHelper.currentPath;
    String parentPath = "";
    String name = "";
    Handler handler = null;
    Runnable onSuccess = null;
    Runnable onFailure = null;
    Runnable onFinish = null;
    /**
     * Already true by default, so enableRecursive only confirms it, and no method here turns it
     * off.
     */
    boolean recursive = true;
    /**
     * Starts true; disableNotify clears it and no method here sets it back.
     */
    boolean notifyOnEnd = true;

    public RefreshThreadBuilder(Context context) {
        this.context = context;
    }

    public final RefreshThreadBuilder enableRecursive() {
        this.recursive = true;
        return this;
    }

    public final RefreshThreadBuilder setModeAndTarget(int mode, String target) {
        this.mode = mode;
        this.target = target;
        return this;
    }

    public final RefreshThreadBuilder setCallbacks(Handler handler, Runnable onSuccess, Runnable onFailure, Runnable onFinish) {
        this.handler = handler;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onFinish = onFinish;
        return this;
    }

    public final RefreshThreadBuilder setParentAndName(String parentPath, String name) {
        this.parentPath = parentPath;
        this.name = name;
        return this;
    }

    public final RefreshThreadBuilder disableNotify() {
        this.notifyOnEnd = false;
        return this;
    }

    /**
     * Each call builds a new RefreshThread from the builder's current fields.
     */
    public final RefreshThread build() {
        return new RefreshThread(this, (byte) 0);
    }
}
