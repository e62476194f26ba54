/*
 * Each method replaces a native call with a java.security computation and, where the call has no
 * result, stores its output in the real object's fields by reflection. initWithP521 fills
 * _privateKey and _publicKey with encoded keys. setRemotePublic521 reads them back as PKCS#8
 * private and X.509 public bytes, and from them fills _sharedKey and _derivedKey. The two decrypt
 * methods return null on any failure, such as a failed tag check or a malformed buffer, instead of
 * throwing. The AES methods use at most the first 32 bytes of the key they are given.
 */
package com.solmetro.gt.ndkproxy.icc;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Robolectric shadow of the container runtime's native key exchange behind GTContainerCrypto,
 * done with java.security (and Bouncy Castle for AES-CCM): a P-521 Diffie-Hellman key pair whose
 * shared secret gives the derived key (SHA-256 of it), HMAC-SHA256 signatures, AES-CCM with
 * additional data, and AES-GCM under the derived key. Encrypted data carries its nonce (and, for
 * CCM, its additional data) in front.
 */
@Implements(GTContainerCrypto.class)
public class ShadowGTContainerCrypto {
    private static final SecureRandom random = new SecureRandom();

    @RealObject
    private GTContainerCrypto real;

    @Implementation
    protected void initWithP521() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp521r1"), random);
        KeyPair pair = generator.generateKeyPair();
        ReflectionHelpers.setField(real, "_privateKey", pair.getPrivate().getEncoded());
        ReflectionHelpers.setField(real, "_publicKey", pair.getPublic().getEncoded());
    }

    @Implementation
    protected void setRemotePublic521(byte[] remotePublicKey, byte[] privateKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("EC");
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(factory.generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
        agreement.doPhase(factory.generatePublic(new X509EncodedKeySpec(remotePublicKey)), true);
        byte[] shared = agreement.generateSecret();
        ReflectionHelpers.setField(real, "_sharedKey", shared);
        ReflectionHelpers.setField(real, "_derivedKey", MessageDigest.getInstance("SHA-256").digest(shared));
    }

    @Implementation
    protected byte[] signData(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    @Implementation
    protected byte[] nativeDeriveKeyFromDHSharedKey(String id, byte[] key) throws Exception {
        return signData(key, id.getBytes("UTF-8"));
    }

    @Implementation
    protected byte[] encryptDataUsingCCM(byte[] data, byte[] key, String additional) throws Exception {
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        byte[] aad = additional == null ? new byte[0] : additional.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/CCM/NoPadding", new BouncyCastleProvider());
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(128, nonce));
        cipher.updateAAD(aad);
        byte[] sealed = cipher.doFinal(data);
        return ByteBuffer.allocate(8 + nonce.length + aad.length + sealed.length).putInt(nonce.length).put(nonce).putInt(aad.length).put(aad).put(sealed).array();
    }

    @Implementation
    protected byte[] decryptDataUsingCCM(byte[] data, byte[] key) {
        try {
            ByteBuffer in = ByteBuffer.wrap(data);
            byte[] nonce = new byte[in.getInt()];
            in.get(nonce);
            byte[] aad = new byte[in.getInt()];
            in.get(aad);
            byte[] sealed = new byte[in.remaining()];
            in.get(sealed);
            Cipher cipher = Cipher.getInstance("AES/CCM/NoPadding", new BouncyCastleProvider());
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new GCMParameterSpec(128, nonce));
            cipher.updateAAD(aad);
            return cipher.doFinal(sealed);
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected byte[] encryptDataUsingDerivedKey(byte[] data, byte[] key) throws Exception {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
    }

    @Implementation
    protected byte[] decryptDataUsingDerivedKey(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new GCMParameterSpec(128, data, 0, 12));
            return cipher.doFinal(data, 12, data.length - 12);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(byte[] key) {
        return new SecretKeySpec(key, 0, Math.min(key.length, 32), "AES");
    }
}
