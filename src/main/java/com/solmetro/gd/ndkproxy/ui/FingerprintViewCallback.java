/*
 * Declares the callback through which a fingerprint view is told it closed.
 */
package com.solmetro.gd.ndkproxy.ui;

public interface FingerprintViewCallback {
    void onUIClosed();
}
