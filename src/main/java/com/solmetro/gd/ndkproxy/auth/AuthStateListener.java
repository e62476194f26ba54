/*
 * Receives the progress of an authentication started through AuthController: success,
 * cancellation, reset, status text, help, errors and security failures.
 */
package com.solmetro.gd.ndkproxy.auth;

import java.security.GeneralSecurityException;

public interface AuthStateListener {
    void onSuccess();

    void onSecurityError(GeneralSecurityException e);

    void onStatus(String status);

    void onError(int errorCode, CharSequence errString);

    void onCancelled();

    void onHelp(int helpMsgId, CharSequence helpString);

    void onReset();
}
