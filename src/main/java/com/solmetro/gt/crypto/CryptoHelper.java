package com.solmetro.gt.crypto;

import android.content.Context;

import com.solmetro.gt.ndkproxy.crypto.GTCrypto;
import com.solmetro.gt.ndkproxy.util.DeviceIdHelper;

/**
 * Static wrappers over the GTCrypto routines.
 */
public final class CryptoHelper {

	/**
	 * Verify a signature based on an input and a public key.
	 * @param input -- the input that was signed
	 * @param sig -- the signature
	 * @param pk -- public key
	 * @return true if the signature is valid
	 */

	public static boolean verifySignature (final byte[] input, final byte[] sig, final byte[] pk) {
		return GTCrypto.verify(input, sig, pk);
	}

	/**
	 * Extracts the public key information from a certificate.
	 * @param cert -- the certificate
	 * @return - public key
	 */
	public static byte[] extractPublicKey (final byte[] cert) {
		return GTCrypto.extractPublicKey(cert);
	}

	/**
	 * Sign some data with a private key
	 * @param dataToSign
	 * @param pk
	 * @return  signature
	 */
	public static byte[] signData (final byte[] dataToSign, final byte[] pk) {
		return GTCrypto.sign(dataToSign, pk);
	}

    /**
     * Returns a Base64 encoded self signed certificate.
     * @param keypair -- Contains the public and the private keys.
     * @param context -- used to retrieve the device identifier
     * @return -- Base64 encoded certificate
     */
    public static byte[] generateSelfSignedCert(final byte[][] keypair, final Context context) {
        String deviceId;
        try {
            // If the device id cannot be read, falls back to a random identifier that is generated
            // anew on each call, so a certificate is still produced.
            deviceId = DeviceIdHelper.getDeviceId( context );
        } catch ( Exception e ) {
            deviceId = "Dummy_device_" + GTCrypto.randomNumber32Bits();
        }
        // Each call also draws a fresh random 32-bit value alongside the device id.
        return GTCrypto.generateSelfSignedCertB64(keypair, 1825, GTCrypto.randomNumber32Bits(), deviceId);
    }

	/**
	 * NDK generated 2048 bit key pair.
	 * @return keyPair[2]
	 */
	public static byte[][] generateKeyPair() {
		// The key size is fixed at 2048 bits.
		return GTCrypto.generateKeyPair(2048);
	}


    /**
     * NDK generated nonce
     * @return a nonce
     */
    public static  byte[] generateNonce() {
        return GTCrypto.generateNonce();
    }
}
