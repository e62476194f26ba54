/*
 * Shared flow for one fingerprint-gated RSA operation: prepare loads the key store, builds an
 * RSA/ECB/PKCS1 cipher and lets the subclass init it; startIdentify registers this object as the
 * listener and returns a CancelHandle; onFinished then routes the service's status to the
 * subclass's doCipher on success or to the callback otherwise. prepare must run before
 * startIdentify, because onSuccess uses the cipher it set up. The handler's authInProgress flag
 * and pendingCallback are shared with CancelHandle and the handler itself.
 */
package com.solmetro.gd.ndkproxy.auth;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.support.samsungpass.SpassFingerprint;
import com.solmetro.gd.support.samsungpass.SpassInvalidStateException;
import com.solmetro.gd.utils.LocalizedStrings;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

abstract class IdentifyOperation implements SpassFingerprint.IdentifyListener {
    final SpassFingerprintAuthHandler handler;
    private final AuthResultCallback callback;
    private Cipher cipher;
    private CancelHandle cancelHandle;

    IdentifyOperation(SpassFingerprintAuthHandler objectThis, AuthResultCallback authHandlerCallback) {
        this.handler = objectThis;
        this.callback = authHandlerCallback;
    }

    final void prepare() throws GeneralSecurityException {
        this.handler.loadKeyStore();
        this.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry)this.handler.getKeyEntry();
        this.initCipher(this.cipher, keyEntry);
    }

    protected abstract void initCipher(Cipher cipher, KeyStore.PrivateKeyEntry keyEntry) throws InvalidKeyException;

    private void onRetryableError() {
        this.callback.onFailed();
    }

    /**
     * Timeout path: it reports only if the caller has not cancelled and this operation's callback
     * is still the handler's pending one, so a stale listener from an earlier identify does not
     * time out a newer request.
     */
    private void isAvailable() {
        if (!this.callback.isCancelled()) {
            if (this.handler.pendingCallback == this.callback) {
                this.callback.onTimeout();
            } else {
                GDLog.log(14, "SPassFingerprintAuthenticationHandler onAuthenticationTimedOut callbacks are not matching, ignore.. \n");
            }
        }

    }

    private void onSuccess() {
        if (!this.callback.isCancelled()) {
            try {
                this.doCipher(this.cipher);
            } catch (GeneralSecurityException e) {
                this.callback.onSecurityError(e);
            }

        }
    }

    protected abstract void doCipher(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    public final Cancellable startIdentify() {
        try {
            this.handler.spassFingerprint.startIdentify(this);
            // The handle is created only after the service accepted the listener; on any exception
            // below, null comes back and startOperation clears the in-progress flag.
            this.cancelHandle = new CancelHandle(this);
            return this.cancelHandle;
        } catch (SpassInvalidStateException e) {
            if (e.getType() == 1) {
                this.callback.onStatus(LocalizedStrings.getLocalizedString("There have been too many failures and you must reset the fingerprint from the System Settings"));
            } else {
                this.callback.onError(98, e.getMessage());
            }
        } catch (IllegalStateException e) {
            Class eclass = e.getClass();
            if (eclass.getSimpleName().equals("SpassInvalidStateException")) {
                this.callback.onStatus(LocalizedStrings.getLocalizedString("There have been too many failures and you must reset the fingerprint from the System Settings"));
            } else {
                this.callback.onError(99, e.getMessage());
            }
        } catch (Exception e) {
            GDLog.log(13, "SPassFingerprintAuthenticationHandler spassFingerprint.startIdentify failed with: " + e + "\n");
        }

        return null;
    }

    @Override
    public void onFinished(int eventStatus) {
        // Marking the handle used stops a later cancel() from calling cancelIdentify on an
        // identify that has already finished.
        this.cancelHandle.cancelled.set(false);
        this.handler.authInProgress = false;
        // status codes reported by the Samsung Pass identify listener
        switch (eventStatus) {
            case 0:
                this.onSuccess();
                break;
            case 4:
                this.isAvailable();
                break;
            // Statuses 7, 12 and 16 report onFailed, while status 8 is dropped without any
            // callback.
            case 7:
            case 12:
            case 16:
                this.onRetryableError();
                break;
            case 8:
                break;
            default:
                // Unlisted statuses are shifted by 200 into the error code, e.g. status 5 becomes
                // onError(205, "Try again: 5").
                this.callback.onError(eventStatus + 200, "Try again: " + eventStatus);
        }
    }

    @Override
    public void onReady() { }

    @Override
    public void onStarted() { }

    @Override
    public void onCompleted() { }
}
