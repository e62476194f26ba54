/*
 * Static entry point to native crypto routines, with no state and no instances. Public methods
 * that take byte arrays reject null or empty ones before handing them to a private native method
 * of the same name prefixed with an underscore. Each method returns the native result unchanged.
 */
package com.solmetro.gt.ndkproxy.crypto;

public class GTCrypto
{
    private GTCrypto()
    {
    }

    /**
     * Null and zero-length arrays both throw IllegalArgumentException naming the argument, for
     * example "private key missing", so the natives never receive either.
     */
    private static void requireNonEmpty(final byte[] pArray, final String pName)
    {
        if (pArray == null || pArray.length == 0)
        {
            throw new IllegalArgumentException(pName + " missing");
        }
    }

    public static byte[] extractPublicKey(final byte[] pCertificateData)
    {
        requireNonEmpty(pCertificateData, "certificate data");
        return _extractPublicKey(pCertificateData);
    }

    private static native byte[] _extractPublicKey(final byte[] pCertificateData);

    public static byte[][] generateKeyPair(final int pKeyType)
    {
        // _generateKeyPair returns nothing, so its output can only come back through this two-row
        // array. The rows start as null and are returned without any check that they were set.
        final byte[][] lKeyPair = new byte[2][];
        _generateKeyPair(lKeyPair, pKeyType);
        return lKeyPair;
    }

    private static native void _generateKeyPair(final byte[][] pKeyPair, final int pKeyType);

    public static byte[] generateNonce()
    {
        return _generateNonce();
    }

    private static native byte[] _generateNonce();

    public static byte[] generateSelfSignedCertB64(final byte[][] pKeyPair, final int pNumDays, final int pKeySize, final String pCommonName)
    {
        // A null array, or one without exactly two rows, is rejected before the rows are checked.
        // Row 0 is treated as the public key and row 1 as the private key.
        if (pKeyPair == null || pKeyPair.length != 2)
        {
            throw new IllegalArgumentException("keyPair must consist of a public and a private key");
        }
        requireNonEmpty(pKeyPair[0], "public key");
        requireNonEmpty(pKeyPair[1], "private key");
        return _generateSelfSignedCertB64(pKeyPair, pNumDays, pKeySize, pCommonName);
    }
    
    private static native byte[] _generateSelfSignedCertB64(final byte[][] pKeyPair, final int pNumDays, final int pKeySize, final String pCommonName);

    public static int randomNumber32Bits()
    {
        return _randomNumber32Bits();
    }

    private static native int _randomNumber32Bits();
    
    public static byte[] sign(final byte[] pData, final byte[] pPrivateKey)
    {
        requireNonEmpty(pData, "signing data");
        requireNonEmpty(pPrivateKey, "private key");
        return _sign(pData, pPrivateKey);
    }

    private static native byte[] _sign(final byte[] pData, final byte[] pPrivateKey);

    public static boolean verify(final byte[] pData, final byte[] pSignature, final byte[] pPublicKey)
    {
        requireNonEmpty(pData, "verify data");
        requireNonEmpty(pSignature, "signature");
        requireNonEmpty(pPublicKey, "public key");
        return _verify(pData, pSignature, pPublicKey);
    }

    private static native boolean _verify(final byte[] pData, final byte[] pSignature, final byte[] pPublicKey);
}
