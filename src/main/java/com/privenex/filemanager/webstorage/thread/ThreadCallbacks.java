/*
 * Bundles a handler with success, failure and finish runnables; every field is public and mutable,
 * so a holder can swap a callback after construction.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;

public final class ThreadCallbacks {
    public Runnable onSuccess = null;
    public Runnable onFailure = null;
    public Runnable onFinish = null;
    public Handler handler = null;

    public ThreadCallbacks(Runnable onSuccess, Runnable onFailure, Runnable onFinish, Handler handler) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onFinish = onFinish;
        this.handler = handler;
    }
}
