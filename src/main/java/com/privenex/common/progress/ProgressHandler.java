/*
 * Callbacks a progress fragment invokes while preparing, creating, cancelling and relocalizing its
 * dialog.
 */
package com.privenex.common.progress;

public interface ProgressHandler {
    void onCreate();
    void prepare(Object... params);
    void onCancel();
    void onConfigurationChanged();
}
