/*
 * Single-method contract for opening the fingerprint activation UI, returning a boolean.
 */
package com.solmetro.gd.ndkproxy.auth;

public interface FingerprintUiOpener {
    boolean openActivateFingerprintUI();
}
