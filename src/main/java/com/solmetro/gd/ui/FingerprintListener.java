package com.solmetro.gd.ui;

/**
 * Fingerprint listeners interface.
 */
public interface FingerprintListener {

    /** User clicked retry button */
    void onRetry();

    /** Dialog was cancelled */
    void onCancel();

}
