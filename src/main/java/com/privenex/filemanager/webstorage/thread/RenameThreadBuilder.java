/*
 * Gathers the settings for a RenameThread and passes the builder itself to the RenameThread
 * constructor in build(). The settings are mode and target, the rename arguments, and a handler
 * with three callbacks. Mode and target start from CloudStorageHelper's current account index and
 * path when the builder is created.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;

public final class RenameThreadBuilder {
    final Context context;

    int mode = CloudStorageHelper.currentAccountIndex;
    String target = CloudStorageHelper.currentPath;
    String parentPath = "";
    String oldName = "";
    String newName = "";
    /**
     * Stays false unless setRenameArgs passes true.
     */
    boolean overwrite = false;
    Handler handler = null;
    Runnable onSuccess = null;
    Runnable onFailure = null;
    Runnable onFinish = null;

    public RenameThreadBuilder(Context context) {
        this.context = context;
    }

    public final RenameThread build() {
        return new RenameThread(this, (byte) 0);
    }

    public final RenameThreadBuilder setCallbacks(Handler handler, Runnable onSuccess, Runnable onFailure, Runnable onFinish) {
        this.handler = handler;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onFinish = onFinish;
        return this;
    }

    /**
     * newName comes first here, ahead of parentPath and oldName, unlike the field order; swapping
     * the two name strings at a call site would rename in the wrong direction.
     */
    public final RenameThreadBuilder setRenameArgs(String newName, String parentPath, String oldName, boolean overwrite) {
        this.parentPath = parentPath;
        this.oldName = oldName;
        this.newName = newName;
        this.overwrite = overwrite;
        return this;
    }

    public final RenameThreadBuilder setModeAndTarget(int mode, String target) {
        this.mode = mode;
        this.target = target;
        return this;
    }
}
