/*
 * Decrypts a wrapped key with the RSA private key from the handler's key store once a fingerprint
 * identify succeeds, and passes the plaintext to the decrypt callback.
 */
package com.solmetro.gd.ndkproxy.auth;

import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.interfaces.RSAPrivateKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

final class DecryptOperation extends IdentifyOperation {
    final SpassFingerprintAuthHandler handler5;
    final byte[] input;

    final AuthResultCallback decryptCallback;

    DecryptOperation(SpassFingerprintAuthHandler spassFingerprintAuthHandler, AuthResultCallback authHandlerCallback, byte[] base, AuthResultCallback decryptCallback) {
        super(spassFingerprintAuthHandler, authHandlerCallback);
        this.handler5 = spassFingerprintAuthHandler;
        // input holds the single element that decrypt has already unwrapped from the blob.
        this.input = base;
        this.decryptCallback = decryptCallback;
    }

    @Override
    protected final void initCipher(Cipher cipher, KeyStore.PrivateKeyEntry keyEntry) throws InvalidKeyException {
        // The key must be an RSA private key or the cast fails.
        cipher.init(Cipher.DECRYPT_MODE, (RSAPrivateKey)keyEntry.getPrivateKey());
    }

    @Override
    protected final void doCipher(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        // Runs only from onSuccess after a matched finger; a bad padding or block size goes up to
        // the base class, which reports it through onSecurityError, and onDecrypted is not called.
        byte[] outputBytes = cipher.doFinal(this.input);
        this.decryptCallback.onDecrypted(outputBytes);
    }
}
