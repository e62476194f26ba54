/*
 * Keeps one AndroidKeyStore key under a fixed alias for the fingerprint handlers. ensureKey
 * reloads the store and has the subclass create the key through startAuthentication only when it
 * is missing. getKey, getKeyEntry and deleteKey reach that same entry. isAvailable adds the
 * enabled switch to the subclass's hardware and enrollment checks.
 */
package com.solmetro.gd.ndkproxy.auth;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * What the fingerprint handlers share: the fingerprint-bound key "UK" in AndroidKeyStore (created
 * by the handler when missing), the enabled switch, and the blobs that carry encrypted data as
 * length-prefixed parts.
 */
abstract class BaseAuthHandler implements AuthHandler {
    private static final String KEY_ALIAS = "UK";

    final Context context;
    private final KeyStore keyStore;
    /**
     * Volatile, so a setEnabled on one thread is seen by isAvailable on another.
     */
    private volatile boolean enabled = true;

    BaseAuthHandler(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.context = context;
        this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before any entry can be read; AndroidKeyStore takes no stream.
        this.keyStore.load(null);
    }

    /** Creates the handler's key under the alias "UK". */
    public abstract void startAuthentication() throws GeneralSecurityException;

    final void loadKeyStore() throws GeneralSecurityException {
        try {
            keyStore.load(null);
        } catch (IOException e) {
            // Wrapped so that callers deal with a single exception type.
            throw new GeneralSecurityException(e);
        }
    }

    final void ensureKey() throws GeneralSecurityException {
        loadKeyStore();
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            // An existing key is kept; only a missing one is created.
            startAuthentication();
        }
    }

    final Key getKey() throws GeneralSecurityException {
        // Keys in this store have no password, hence null.
        return keyStore.getKey(KEY_ALIAS, null);
    }

    final KeyStore.Entry getKeyEntry() throws GeneralSecurityException {
        return keyStore.getEntry(KEY_ALIAS, null);
    }

    final void deleteKey() throws GeneralSecurityException {
        keyStore.deleteEntry(KEY_ALIAS);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isAvailable() {
        // enabled is checked first, so a disabled handler skips the platform checks.
        return enabled && isSupported() && isHardwareDetected() && hasEnrolledFingerprints();
    }

    /** Each part is written as its length and its bytes. */
    final byte[] packBlob(byte[]... parts) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // For parts {1,2} and {3}, the blob is 2, then 2,1,2, then 1,3, each count as a 4-byte
            // big-endian int: 15 bytes in all.
            out.writeInt(parts.length);
            for (byte[] part : parts) {
                out.writeInt(part.length);
                out.write(part);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The parts of a blob, or null when it is not one. */
    final byte[][] unpackBlob(byte[] blob) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(blob));
            int count = in.readInt();
            // A count larger than the blob can't be real; without this check a damaged header
            // could allocate a huge array.
            if (count < 0 || count > blob.length) {
                return null;
            }
            byte[][] parts = new byte[count][];
            for (int i = 0; i < count; i++) {
                int length = in.readInt();
                if (length < 0 || length > blob.length) {
                    return null;
                }
                parts[i] = new byte[length];
                // A part longer than what remains ends in an EOFException, and so in null.
                in.readFully(parts[i]);
            }
            // Bytes left over after the last part also mean the input is not a blob.
            return in.available() == 0 ? parts : null;
        } catch (IOException e) {
            return null;
        }
    }
}
