/*
 * Encrypts and decrypts byte arrays with an AndroidKeyStore AES key that becomes usable only after
 * a fingerprint match. encrypt and decrypt each build a CipherAuthCallback, initialise its Cipher
 * from the stored key, and hand the Cipher to FingerprintManager.authenticate. On success the
 * unlocked Cipher finishes the work and the result goes to the caller's AuthResultCallback, with
 * encrypted output carrying its IV packed beside the ciphertext. The handler shares a volatile
 * authenticating flag, at most one kept callback per direction and a weak reference to the newest
 * AuthSession. Finished, cancelled or failed-to-prepare attempts clear the kept callbacks.
 */
package com.solmetro.gd.ndkproxy.auth;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.utils.LocalizedStrings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

final class FingerprintAuthHandler extends BaseAuthHandler implements AuthHandler {

    /**
     * Creates the 256-bit AES key under alias "UK", limited to CBC with PKCS7 padding and usable
     * only after user authentication. The transformation in CipherAuthCallback.prepareCipher must
     * match these settings or Cipher.init fails.
     */
    @Override
    public final void startAuthentication() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("UK", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setKeySize(256).setUserAuthenticationRequired(true);
        keyGenerator.init(builder.build());
        keyGenerator.generateKey();
    }

    @Override
    public final int getFlags() {
        return 196608;
    }

    @Override
    public final void release(Context context) {
    }
    /**
     * Encrypt side: the Cipher is initialised without an IV, and after the match the data is
     * encrypted and returned packed with the IV. Worked size: 20 bytes of data pad to 32 bytes of
     * AES-CBC ciphertext, with a 16-byte IV beside it.
     */
    private final class EncryptAuthCallback extends CipherAuthCallback {
        final byte[] data;
        final AuthResultCallback resultCallback;

        EncryptAuthCallback(AuthResultCallback authResultCallback, byte[] data, AuthResultCallback resultCallback) {
            super(authResultCallback);
            this.data = data;
            this.resultCallback = resultCallback;
        }

        @Override
        protected final void onCipherReady(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
            byte[] bytes = cipher.doFinal(this.data);
            byte[] ivBytes = cipher.getIV();
            // Stores the IV together with the ciphertext
            byte[] allBytes = FingerprintAuthHandler.this.packBlob(ivBytes, bytes);
            // A null pack result is reported as a security error, so the caller always hears back
            // after a successful match.
            if (allBytes != null) {
                this.resultCallback.onEncrypted(allBytes);
                return;
            }
            this.resultCallback.onSecurityError(new GeneralSecurityException(LocalizedStrings.get("Failed to create data")));
        }

        @Override
        protected final void initCipher(Cipher cipher, SecretKey secretKey) throws InvalidKeyException {
            // No IV is given here, so the Keystore generates a random one; that is why
            // onCipherReady reads getIV and stores it with the output.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
    }


    /**
     * Decrypt side: the IV split from the blob must be the one produced at encryption. A padding
     * or block-size failure from doFinal, for example on damaged data, reaches the caller through
     * onSecurityError.
     */
    private final class DecryptAuthCallback extends CipherAuthCallback {
        final byte[] iv;
        final byte[] data;
        final AuthResultCallback resultCallback;

        DecryptAuthCallback(AuthResultCallback authResultCallback, byte[] iv, byte[] data, AuthResultCallback resultCallback) {
            super(authResultCallback);
            this.iv = iv;
            this.data = data;
            this.resultCallback = resultCallback;
        }

        @Override
        protected final void onCipherReady(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
            byte[] bytes = cipher.doFinal(this.data);
            this.resultCallback.onDecrypted(bytes);
        }

        @Override
        protected final void initCipher(Cipher cipher, SecretKey secretKey) throws InvalidAlgorithmParameterException, InvalidKeyException {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(this.iv));
        }
    }

    /**
     * Set true when encrypt or decrypt starts, and false in each framework callback, in cancel and
     * when preparation fails. It is volatile so isAuthenticating sees writes made on the callback
     * thread.
     */
    volatile boolean authenticating;
    /**
     * While one of these is set, createEncryptCallback or createDecryptCallback returns it instead
     * of building a new one.
     */
    private CipherAuthCallback encryptCallback;
    private CipherAuthCallback decryptCallback;
    final FingerprintManager fingerprintManager;
    /**
     * Points at the newest AuthSession handed out; AuthSession.cancel compares itself against it.
     */
    WeakReference currentSession;

    /**
     * Shared base for both directions. Subclasses decide how the Cipher is initialised and what
     * runs once the fingerprint unlocks the key. This class turns framework events into
     * AuthResultCallback calls and clears the handler's kept callbacks when an attempt ends.
     */
    private abstract class CipherAuthCallback extends FingerprintManager.AuthenticationCallback {
        private Cipher cipher;
        private final AuthResultCallback callback;

        CipherAuthCallback(AuthResultCallback authResultCallback) {
            super();
            this.callback = authResultCallback;
        }

        /**
         * Returns true at once if this callback already holds a Cipher, so a reused kept callback
         * keeps its earlier Cipher. Otherwise it initialises a fresh AES/CBC/PKCS7Padding Cipher
         * and keeps it only on success. Any GeneralSecurityException other than key invalidation
         * propagates to the outer prepareCipher.
         */
        final boolean prepareCipher() throws GeneralSecurityException {
            boolean bReturn = false;
            if (this.cipher != null) {
                bReturn = true;
            } else {
                FingerprintAuthHandler.this.ensureKey();
                Cipher newCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                try {
                    SecretKey secretKey = (SecretKey) FingerprintAuthHandler.this.getKey();
                    this.initCipher(newCipher, secretKey);
                    this.cipher = newCipher;
                    bReturn = true;
                } catch (KeyPermanentlyInvalidatedException ex) {
                    // The key is unusable, so it is replaced and the caller is told
                    GDLog.log(13, "Key has been permanently invalidated");
                    // bReturn stays false on this path, so encrypt or decrypt resets the flag and
                    // returns null instead of starting a scan.
                    this.cipher = null;
                    FingerprintAuthHandler.this.deleteKey();
                    FingerprintAuthHandler.this.ensureKey();
                    this.callback.onKeyInvalidated();
                    FingerprintAuthHandler.this.clearCallbacks();
                }
            }
            return bReturn;
        }

        /**
         * Must only run after prepareCipher returned true, since the CryptoObject wraps
         * this.cipher. The new session becomes the newest one before the scan starts with flags 0
         * and no Handler.
         */
        public final Cancellable startAuthentication() {
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
            AuthSession credentialSession = new AuthSession();
            currentSession = new WeakReference<>(credentialSession);
            FingerprintAuthHandler.this.fingerprintManager.authenticate(cryptoObject, credentialSession.cancellationSignal, 0, this, null);
            return credentialSession;
        }

        protected abstract void onCipherReady(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

        protected abstract void initCipher(Cipher cipher, SecretKey secretKey) throws InvalidAlgorithmParameterException, InvalidKeyException;

        /**
         * The cancelled code is not reported and does not clear callbacks, because
         * AuthSession.cancel, which produces it, has already cleared them. Any other error ends
         * the attempt.
         */
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            FingerprintAuthHandler.this.authenticating = false;
            // 3: timeout, 7: lockout, 5: cancelled (not reported)
            if (errMsgId == 3) {
                this.callback.onTimeout();
            } else if (errMsgId == 7) {
                this.callback.onLockout();
            } else if (errMsgId != 5) {
                this.callback.onError(errMsgId, errString);
            }
            if (errMsgId != 5) {
                FingerprintAuthHandler.this.clearCallbacks();
            }
        }

        /**
         * An unrecognised finger does not end the scan, so the kept callbacks stay in place for
         * the next try.
         */
        public void onAuthenticationFailed() {
            FingerprintAuthHandler.this.authenticating = false;
            this.callback.onFailed();
        }

        /**
         * Help messages are dropped once the caller reports itself cancelled.
         */
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            FingerprintAuthHandler.this.authenticating = false;
            if (!this.callback.isCancelled()) {
                this.callback.onHelp(helpMsgId, helpString);
            }
        }

        /**
         * The Cipher comes back unlocked from the result's CryptoObject. Padding or block-size
         * failures are GeneralSecurityExceptions and are reported, not thrown. Callbacks are
         * cleared even when the caller cancelled, so the next call builds a callback with its own
         * data.
         */
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            FingerprintAuthHandler.this.authenticating = false;
            if (!this.callback.isCancelled()) {
                try {
                    this.onCipherReady(result.getCryptoObject().getCipher());
                } catch (GeneralSecurityException ex) {
                    this.callback.onSecurityError(ex);
                }
            }
            FingerprintAuthHandler.this.clearCallbacks();
        }
    }

    /**
     * Cancellable handed to callers; each session owns the CancellationSignal given to the
     * framework for its scan.
     */
    private final class AuthSession implements Cancellable {
        final CancellationSignal cancellationSignal;

        private AuthSession() {
            this.cancellationSignal = new CancellationSignal();
        }

        @Override
        public final void cancel() {
            // A stale session, one that is no longer the newest, still resets the flag and clears
            // the kept callbacks, but it leaves the running scan's signal alone.
            FingerprintAuthHandler.this.authenticating = false;
            WeakReference weakReference = currentSession;
            AuthSession session = null;
            if (weakReference != null) {
                session = (AuthSession) weakReference.get();
            }
            // Only the most recent session may cancel the running authentication
            if (session == this) {
                this.cancellationSignal.cancel();
                // Clearing the reference makes a repeated cancel on this session skip the signal.
                currentSession = null;
            }
            clearCallbacks();
        }
    }

    FingerprintAuthHandler(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        super(context);
        this.fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    @Override
    public final boolean isHardwareDetected() {
        return this.fingerprintManager.isHardwareDetected();
    }

    @Override
    public final boolean hasEnrolledFingerprints() {
        return this.fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a non-Activity Context.
     */
    @Override
    public final void openSecuritySettings(Context context) {
        Intent intent;
        intent = new Intent("android.settings.SECURITY_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final boolean isAuthenticating() {
        return this.authenticating;
    }

    /**
     * Dropping both kept callbacks lets the next encrypt or decrypt use new data; it does not stop
     * a running scan.
     */
    final void clearCallbacks() {
        this.encryptCallback = null;
        this.decryptCallback = null;
    }

    /**
     * The flag is set before preparation, so isAuthenticating is true during setup. Returns null
     * after key invalidation, by which time the caller has had onKeyInvalidated. It rethrows other
     * preparation failures, and otherwise returns the session, with the result arriving later
     * through onEncrypted or onSecurityError.
     */
    @Override
    public final Cancellable encrypt(AuthResultCallback authResultCallback, byte[] data) throws GeneralSecurityException {
        this.authenticating = true;
        CipherAuthCallback cipherCallback = this.createEncryptCallback(authResultCallback, data);

        Cancellable authenticationCancellable;
        if (!this.prepareCipher(cipherCallback)) {
            this.authenticating = false;
            authenticationCancellable = null;
        } else {
            authenticationCancellable = cipherCallback.startAuthentication();
        }

        return authenticationCancellable;
    }

    /**
     * The blob must unpack into exactly two arrays, IV then ciphertext. Otherwise
     * IllegalArgumentException is thrown before the flag or any callback is touched. After that
     * the outcomes match encrypt, with the result delivered through onDecrypted.
     */
    @Override
    public final Cancellable decrypt(AuthResultCallback authResultCallback, byte[] encrypteddata) throws GeneralSecurityException {
        byte[][] ivAndEncryptedData = this.splitBlob(encrypteddata);
        if (ivAndEncryptedData == null) {
            throw new IllegalArgumentException("Encrypted blob is bad");
        } else {
            byte[] iv = ivAndEncryptedData[0];
            byte[] data = ivAndEncryptedData[1];
            this.authenticating = true;
            CipherAuthCallback cipherCallback = this.createDecryptCallback(authResultCallback, iv, data);

            Cancellable authenticationCancellable;
            if (!this.prepareCipher(cipherCallback)) {
                this.authenticating = false;
                authenticationCancellable = null;
            } else {
                authenticationCancellable = cipherCallback.startAuthentication();
            }

            return authenticationCancellable;
        }
    }

    /**
     * Prepares the callback's cipher. If that throws, no authentication is in progress and the
     * kept callbacks are cleared before the exception goes on.
     */
    private boolean prepareCipher(CipherAuthCallback callback) throws GeneralSecurityException {
        try {
            return callback.prepareCipher();
        } catch (GeneralSecurityException ex) {
            this.authenticating = false;
            this.clearCallbacks();
            throw ex;
        }
    }

    /**
     * Any unpack result other than exactly two parts, including null, maps to null.
     */
    private byte[][] splitBlob(byte[] encrypteddata) {
        byte[][] aAndB = this.unpackBlob(encrypteddata);
        return aAndB != null && aAndB.length == 2 ? aAndB : null;
    }

    /**
     * If a decrypt callback is still kept from an attempt that has not ended, it is returned
     * unchanged and the iv, data and callback passed here are not used.
     */
    private CipherAuthCallback createDecryptCallback(AuthResultCallback authResultCallback, byte[] iv, byte[] data) {
        if (this.decryptCallback == null) {
            this.decryptCallback = new DecryptAuthCallback(authResultCallback, iv, data, authResultCallback);
        }
        return this.decryptCallback;
    }

    /**
     * Same reuse rule as for decrypt: a kept encrypt callback is returned in place of one built
     * from the new data and caller callback.
     */
    private CipherAuthCallback createEncryptCallback(AuthResultCallback authResultCallback, byte[] data) {
        if (this.encryptCallback == null) {
            this.encryptCallback = new EncryptAuthCallback(authResultCallback, data, authResultCallback);
        }
        return this.encryptCallback;
    }
}
