/*
 * Encrypts input with the public key of the handler's RSA key pair after a fingerprint identify
 * succeeds, then packs the ciphertext into a one-element blob for the encrypt callback.
 */
package com.solmetro.gd.ndkproxy.auth;

import java.security.InvalidKeyException;
import java.security.KeyStore;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

final class EncryptOperation extends IdentifyOperation {
    final SpassFingerprintAuthHandler handler4;
    final byte[] input;

    final AuthResultCallback encryptCallback;

    EncryptOperation(SpassFingerprintAuthHandler objectThis, AuthResultCallback authHandlerCallback, byte[] key, AuthResultCallback encryptCallback) {
        super(objectThis, authHandlerCallback);
        this.handler4 = objectThis;
        this.input = key;
        this.encryptCallback = encryptCallback;
    }

    @Override
    protected final void initCipher(Cipher cipher, KeyStore.PrivateKeyEntry keyEntry) throws InvalidKeyException {
        // Only the certificate's public key is used here, while decrypt uses the private key from
        // the same entry.
        cipher.init(Cipher.ENCRYPT_MODE, keyEntry.getCertificate().getPublicKey());
    }

    @Override
    protected final void doCipher(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        byte[] encryptedKey = cipher.doFinal(this.input);
        // Packing exactly one element matches unwrapBlob in decrypt, which accepts only blobs
        // holding a single value.
        byte[] finger = this.handler4.packBlob(new byte[][]{encryptedKey});
        this.encryptCallback.onEncrypted(finger);
    }
}
