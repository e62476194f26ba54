package com.solmetro.gt.ndkproxy.crypto;

import android.util.Base64;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

/**
 * Robolectric shadow of the container runtime's native crypto behind GTCrypto, done with
 * java.security: RSA key pairs (public key X.509-encoded, private key PKCS#8), SHA256withRSA
 * signatures, random nonces and numbers, and self-signed X.509 certificates (Base64 of the DER).
 */
@Implements(GTCrypto.class)
public class ShadowGTCrypto {
    private static final SecureRandom random = new SecureRandom();

    @Implementation
    protected static void _generateKeyPair(byte[][] keyPair, int keySize) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize, random);
        KeyPair pair = generator.generateKeyPair();
        keyPair[0] = pair.getPublic().getEncoded();
        keyPair[1] = pair.getPrivate().getEncoded();
    }

    @Implementation
    protected static byte[] _generateNonce() {
        byte[] nonce = new byte[32];
        random.nextBytes(nonce);
        return nonce;
    }

    @Implementation
    protected static int _randomNumber32Bits() {
        return random.nextInt();
    }

    @Implementation
    protected static byte[] _sign(byte[] data, byte[] privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey(privateKey));
        signature.update(data);
        return signature.sign();
    }

    @Implementation
    protected static boolean _verify(byte[] data, byte[] signatureBytes, byte[] publicKey) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
        signature.update(data);
        return signature.verify(signatureBytes);
    }

    /** The certificate may be DER or the Base64 text generateSelfSignedCertB64 gives. */
    @Implementation
    protected static byte[] _extractPublicKey(byte[] certificate) throws Exception {
        byte[] der = certificate[0] == 0x30 ? certificate : Base64.decode(certificate, Base64.DEFAULT);
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        return cert.getPublicKey().getEncoded();
    }

    @Implementation
    protected static byte[] _generateSelfSignedCertB64(byte[][] keyPair, int days, int serial, String commonName) throws Exception {
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyPair[0]));
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption);
        X500Name name = new X500Name("CN=" + commonName.replaceAll("[,=+<>#;\"\\\\]", "_"));
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serial & 0xffffffffL)));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setStartDate(new Time(new Date(now)));
        tbs.setEndDate(new Time(new Date(now + days * 86400000L)));
        tbs.setSignature(algorithm);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()));
        TBSCertificate certificate = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey(keyPair[1]));
        signature.update(certificate.getEncoded("DER"));
        ASN1EncodableVector fields = new ASN1EncodableVector();
        fields.add(certificate);
        fields.add(algorithm);
        fields.add(new DERBitString(signature.sign()));
        return Base64.encode(new DERSequence(fields).getEncoded("DER"), Base64.NO_WRAP);
    }

    private static PrivateKey privateKey(byte[] encoded) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }
}
