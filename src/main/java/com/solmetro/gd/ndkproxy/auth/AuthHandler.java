/*
 * Contract for a handler that encrypts or decrypts bytes only after user authentication. Each call
 * returns a Cancellable for the pending attempt and reports its outcome through
 * AuthResultCallback, alongside availability queries and access to security settings.
 */
package com.solmetro.gd.ndkproxy.auth;

import android.content.Context;

import java.security.GeneralSecurityException;

public interface AuthHandler {
    Cancellable encrypt(AuthResultCallback authResultCallback, byte[] data) throws GeneralSecurityException;

    void openSecuritySettings(Context context);

    void setEnabled(boolean enabled);

    Cancellable decrypt(AuthResultCallback authResultCallback, byte[] encrypteddata) throws GeneralSecurityException;

    void release(Context context);

    boolean isAvailable();

    boolean isHardwareDetected();

    boolean hasEnrolledFingerprints();

    boolean isSupported();

    boolean isAuthenticating();

    int getFlags();
}
