/*
 * Receives the outcome of one encrypt or decrypt attempt: the result bytes, or a failure, error,
 * help, timeout, lockout, key invalidation or security error. It also reports whether the caller
 * has cancelled.
 */
package com.solmetro.gd.ndkproxy.auth;

import java.security.GeneralSecurityException;

public interface AuthResultCallback {

    void onFailed();

    void onError(int errorCode, CharSequence errString);

    void onStatus(String status);

    void onSecurityError(GeneralSecurityException e);

    void onDecrypted(byte[] decrypteddata);

    void onHelp(int helpMsgId, CharSequence helpString);

    void onEncrypted(byte[] encrypteddata);

    boolean isCancelled();

    void onKeyInvalidated();

    void onTimeout();

    void onLockout();
}
