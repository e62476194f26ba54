/*
 * Extends AuthStateListener with a callback that delivers the resulting data bytes.
 */
package com.solmetro.gd.ndkproxy.auth;

public interface SecureAuthListener extends AuthStateListener {
    void onDataReady(byte[] data);
}
