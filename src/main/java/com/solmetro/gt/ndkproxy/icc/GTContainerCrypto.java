/*
 * Holds private, public, remote public, shared and derived key arrays and wraps native signing,
 * CCM encryption and key derivation. The constructor nulls every key field and then calls
 * initWithP521. setRemotePublicKey passes the remote public key and the local private key to
 * setRemotePublic521, then wipes the private key. Signature checks recompute signData over the
 * data and compare the result with a Base64 signature. The getters hand out copies of the stored
 * keys.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.security.MessageDigest;
import java.util.Arrays;

public final class GTContainerCrypto
{
    private byte[] _privateKey;
    
    private byte[] _publicKey;
    
    private byte[] _remotePublicKey;
    
    private byte[] _sharedKey;
    
    private byte[] _derivedKey;
    
    private static String TAG = "GTContainerCrypto";
    
    public GTContainerCrypto()
    {
        this._privateKey = null;
        this._publicKey = null;
        this._remotePublicKey = null;
        this._sharedKey = null;
        this._derivedKey = null;
        initWithP521();
    }
    
    final native void initWithP521();
    
    final native void setRemotePublic521(final byte[] pMKPublicKey, final byte[] pPrivate);
    
    public final native byte[] signData(final byte[] pKey, final byte[] pData);
    
    public final native byte[] encryptDataUsingCCM(final byte[] pData, final byte[] pKey, final String pAdditional);
    
    public final native byte[] decryptDataUsingCCM(final byte[] pData, final byte[] pKey);
    
    public final native byte[] nativeDeriveKeyFromDHSharedKey(final String pID, final byte[] pKey);
    
    public final native byte[] decryptDataUsingDerivedKey(final byte[] pEncryptedData, final byte[] pIV);
    
    public final native byte[] encryptDataUsingDerivedKey(final byte[] pData, final byte[] pIV);
    
    public final String createPublicKeySignature(final String pPublicKey)
    {
        GTLog.log(16, TAG, "createPublicKeySignature\n");
        String signature = null;
        // Returns null without decoding anything while _publicKey is unset. Otherwise the local
        // public key is the signing key and the decoded pPublicKey is the data.
        if (this._publicKey != null)
        {
            final byte[] key = this._publicKey;
            // Malformed input makes decode throw IllegalArgumentException.
            final byte[] data = Base64.decode(pPublicKey, Base64.DEFAULT);
            signature = Base64.encodeToString(signData(key, data), Base64.DEFAULT);
        }
        return signature;
    }
    
    public final String createSignature(final String pCert, final byte[] pKey)
    {
        GTLog.log(16, TAG, "createSignature\n");
        String signature = null;
        if (pKey != null)
        {
            final byte[] key = pKey;
            // With Base64.DEFAULT the encoded result wraps long output and ends with a newline, so
            // string comparisons must use the same flags.
            final byte[] data = Base64.decode(pCert, Base64.DEFAULT);
            signature = Base64.encodeToString(signData(key, data), Base64.DEFAULT);
        }
        return signature;
    }
    
    public final String createSignatureFromBytes(final byte[] pToSign, final byte[] pKey)
    {
        GTLog.log(16, TAG, "createSignature byteArray\n");
        String signature = null;
        // A null pKey returns null. A null pToSign is still passed to signData.
        if (pKey != null)
        {
            signature = Base64.encodeToString(signData(pKey, pToSign), Base64.DEFAULT);
        }
        return signature;
    }
    
    public final void setRemotePublicKey(final byte[] pKey)
    {
        try
        {
            GTLog.log(16, TAG, "setRemotePublicKey IN\n");
            // The call is accepted only while _privateKey is non-null. After one success the key
            // is zeroed and nulled, so any later call throws. This Exception, and anything the
            // native call throws, leaves unchecked through sneakyThrow.
            if (this._privateKey == null)
            {
                throw new Exception("Remote public key can be set only once");
            }
            this._remotePublicKey = pKey;
            setRemotePublic521(this._remotePublicKey, this._privateKey);
            // Zeroing clears the bytes inside the array itself. Assigning null alone would leave
            // them in memory until the array is reclaimed.
            Arrays.fill(this._privateKey, (byte)0);
            GTLog.log(16, TAG, "setRemotePublicKey() -- nullifying...\n");
            this._privateKey = null;
            GTLog.log(16, TAG, "setRemotePublicKey OUT\n");
            return;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public final boolean verifyRemoteSignature(final String pSigString, final byte[] pKey, final String pData)
    {
        GTLog.log(16, TAG, " verifyRemoteSignature\n");
        // Verification signs the decoded pData again with pKey and compares that with the decoded
        // signature. It can only match if signData gives the same output for the same key and
        // data. isEqual returns false when the lengths differ.
        final byte[] cert = signData(pKey, Base64.decode(pData, Base64.DEFAULT));
        final byte[] sig = Base64.decode(pSigString, Base64.DEFAULT);
        final boolean comparison = MessageDigest.isEqual(cert, sig);
        GTLog.log(16, TAG, " verifyRemoteSignature comparison =" + comparison + "\n");
        return comparison;
    }
    
    public final boolean verifySignature(final String pSigString, final byte[] pKey, final byte[] pToSign)
    {
        GTLog.log(16, TAG, " verifySignature byte\n");
        // Same check as verifyRemoteSignature, but over raw bytes with no Base64 decoding of the
        // data.
        final byte[] cert = signData(pKey, pToSign);
        final byte[] sig = Base64.decode(pSigString, Base64.DEFAULT);
        final boolean comparison = MessageDigest.isEqual(cert, sig);
        GTLog.log(16, TAG, " verifySignature byte comparison =" + comparison + "\n");
        return comparison;
    }
    
    public final byte[] getPublicKey()
    {
        if (this._publicKey == null)
        {
            return null;
        }
        // Returns a clone so callers cannot change the stored key. It returns null when the key is
        // unset.
        return this._publicKey.clone();
    }
    
    public final byte[] getRemotePublicKey()
    {
        if (this._remotePublicKey == null)
        {
            return null;
        }
        return this._remotePublicKey.clone();
    }
    
    public final byte[] deriveKeyFromDHSharedKey(final String pDHSharedKey)
    {
        GTLog.log(16, TAG, "deriveKeyFromDHSharedKey\n");
        // Returns null while _derivedKey is unset. Otherwise pDHSharedKey goes to the native call
        // as its pID, with _derivedKey as the key.
        return (this._derivedKey != null) ? this.nativeDeriveKeyFromDHSharedKey(pDHSharedKey, this._derivedKey) : null;
    }
    
    public final byte[] getDerivedKey()
    {
        if (this._derivedKey == null)
        {
            return null;
        }
        return this._derivedKey.clone();
    }
    
    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable pThrown) throws T
    {
        throw (T) pThrown;
    }
}
