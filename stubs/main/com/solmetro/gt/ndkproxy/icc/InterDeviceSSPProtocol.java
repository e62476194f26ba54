package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Stand-in for the container runtime's native pairing protocol between a device and a wearable:
 * each side sends an EC Diffie-Hellman public key, a commitment to its key and nonce, the nonce and
 * a commitment to the shared secret; both derive the session key and a six-digit code the user
 * compares on the two screens. Done with java.security.
 */
public class InterDeviceSSPProtocol {
    private static final SecureRandom random = new SecureRandom();

    private KeyPair keyPair;
    private String nonce;
    private String commitment;
    private String dhCommitment;
    private String remotePublicKey;
    private String remoteNode;
    private String localNodeAddress;
    private String remoteCommitment;
    private String remoteNonce;
    private String remoteDHCommitment;
    private String sessionKey;
    private String validationCode;

    public void createDHKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        nonce = encode(bytes);
    }

    public String getDHPublicKey() {
        return encode(keyPair.getPublic().getEncoded());
    }

    public void createCommitment() {
        commitment = hash(getDHPublicKey(), nonce);
    }

    public String getCommitment() {
        return commitment;
    }

    public String getNonce() {
        return nonce;
    }

    public void createDHCommitment() {
        dhCommitment = hash(sharedSecret(), localNodeAddress, remoteNode);
    }

    public String getDHCommitment() {
        return dhCommitment;
    }

    /** Nothing to keep: the commitment already binds the key that was sent. */
    public void onLocalPublicKeySent() {
    }

    /** The remote side's nonce opens the commitment it sent before. */
    public boolean isCommitmentConfirmed() {
        return remoteCommitment != null && remoteNonce != null && remoteCommitment.equals(hash(remotePublicKey, remoteNonce));
    }

    public boolean hasRemoteDHCommitment() {
        return remoteDHCommitment != null;
    }

    public boolean isRemoteDHCommitmentValid() {
        return remoteDHCommitment != null && remoteDHCommitment.equals(hash(sharedSecret(), remoteNode, localNodeAddress));
    }

    public void deriveSessionKey(boolean initiator) {
        sessionKey = initiator ? hash(sharedSecret(), nonce, remoteNonce) : hash(sharedSecret(), remoteNonce, nonce);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void calculateValidationCode(boolean initiator) {
        String digest = initiator ? hash(getDHPublicKey(), remotePublicKey, nonce, remoteNonce) : hash(remotePublicKey, getDHPublicKey(), remoteNonce, nonce);
        byte[] bytes = Base64.decode(digest, Base64.NO_WRAP);
        int value = ((bytes[0] & 0x7f) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        validationCode = String.format("%06d", value % 1000000);
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void release() {
        keyPair = null;
        sessionKey = null;
    }

    public void setRemotePublicKey(String remotePublicKey) {
        this.remotePublicKey = remotePublicKey;
    }

    public void setRemoteNode(String remoteNode) {
        this.remoteNode = remoteNode;
    }

    public void setLocalNodeAddress(String localNodeAddress) {
        this.localNodeAddress = localNodeAddress;
    }

    public void setRemoteCommitment(String remoteCommitment) {
        this.remoteCommitment = remoteCommitment;
    }

    public void setRemoteNonce(String remoteNonce) {
        this.remoteNonce = remoteNonce;
    }

    public void setRemoteDHCommitment(String remoteDHCommitment) {
        this.remoteDHCommitment = remoteDHCommitment;
    }

    private String sharedSecret() {
        try {
            PublicKey remote = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(remotePublicKey, Base64.NO_WRAP)));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(remote, true);
            return encode(agreement.generateSecret());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String part : parts) {
                digest.update(String.valueOf(part).getBytes("UTF-8"));
                digest.update((byte) 0);
            }
            return encode(digest.digest());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
