/*
 * Gathers the settings for a PropertyThread through chained setters that each return the same
 * builder. build() then passes the builder itself to the PropertyThread constructor, which reads
 * its package-private fields. Mode and target start from CloudStorageHelper's current account
 * index and current path as they are when the builder is created, so later changes to those
 * statics don't reach a builder that already exists.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;

import java.util.ArrayList;

public final class PropertyThreadBuilder {
    final Context context;
    int mode = CloudStorageHelper.currentAccountIndex;
    String target = CloudStorageHelper.currentPath;
    /**
     * Raw list, left null unless setItems is called.
     */
    ArrayList items = null;
    ProgressListener progressListener = null;
    Handler handler = null;
    Runnable onSuccess = null;
    Runnable onFailure = null;
    Runnable onFinish = null;

    public PropertyThreadBuilder(Context context) {
        this.context = context;
    }

    public final PropertyThread build() {
        return new PropertyThread(this, (byte) 0);
    }

    public final PropertyThreadBuilder setModeAndTarget(int mode, String target) {
        this.mode = mode;
        this.target = target;
        return this;
    }

    public final PropertyThreadBuilder setCallbacks(Handler handler, Runnable onSuccess, Runnable onFailure, Runnable onFinish) {
        this.handler = handler;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onFinish = onFinish;
        return this;
    }

    public final PropertyThreadBuilder setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public final PropertyThreadBuilder setItems(ArrayList items) {
        this.items = items;
        return this;
    }
}
