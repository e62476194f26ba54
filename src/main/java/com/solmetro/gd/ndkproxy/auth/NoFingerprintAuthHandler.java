/*
 * AuthHandler that does no work: encrypt and decrypt return null without touching the callback,
 * and settings, enabling and release do nothing. Every availability query returns false except
 * isSupported.
 */
package com.solmetro.gd.ndkproxy.auth;

import android.content.Context;

public final class NoFingerprintAuthHandler implements AuthHandler {

    /**
     * The callback is never invoked, so the null return is the caller's only signal that nothing
     * started.
     */
    @Override
    public final Cancellable encrypt(AuthResultCallback authResultCallback, byte[] data) {
        return null;
    }

    @Override
    public final void openSecuritySettings(Context context) {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final Cancellable decrypt(AuthResultCallback authResultCallback, byte[] encrypteddata) {
        return null;
    }

    @Override
    public final void release(Context context) {
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean isHardwareDetected() {
        return false;
    }

    @Override
    public final boolean hasEnrolledFingerprints() {
        return false;
    }

    @Override
    public final boolean isSupported() {
        // Unlike isAvailable, this returns true, so the handler counts as supported while never
        // being available.
        return true;
    }

    @Override
    public final boolean isAuthenticating() {
        return false;
    }

    @Override
    public final int getFlags() {
        return 65536;
    }

    @Override
    public final String toString() {
        return "'No fingerprint support' GDFingerprintAuthenticationHandler";
    }

}
