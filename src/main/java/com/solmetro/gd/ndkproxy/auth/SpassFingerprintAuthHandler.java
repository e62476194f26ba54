/*
 * Implements fingerprint-gated key wrapping on top of the Spass fingerprint service and an RSA key
 * pair in AndroidKeyStore. The constructor loads the service factory by reflection and throws
 * unless the platform, vendor and feature checks pass. startAuthentication creates the key pair;
 * encrypt and decrypt then each set authInProgress, build an operation and hand it to
 * startOperation, which starts identify and records the callback as pending. authInProgress is
 * written here, in IdentifyOperation.onFinished and in CancelHandle; pendingCallback is set here,
 * cleared by CancelHandle and compared on timeout.
 */
package com.solmetro.gd.ndkproxy.auth;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.support.samsungpass.Spass;
import com.solmetro.gd.support.samsungpass.SpassFactory;
import com.solmetro.gd.support.samsungpass.SpassFingerprint;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

final class SpassFingerprintAuthHandler extends BaseAuthHandler implements AuthHandler {
    private Spass spass;
    SpassFingerprint spassFingerprint;

    /**
     * Subject of the self-signed certificate generated with the key pair in startAuthentication.
     */
    private static final X500Principal subject = new X500Principal("CN=Example App, O=Example Corp");
    volatile boolean authInProgress;
    volatile AuthResultCallback pendingCallback;

    SpassFingerprintAuthHandler(Context context) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        super(context);
        // The factory class is loaded by name, so a missing class surfaces as
        // ClassNotFoundException from the constructor.
        Class<?> implClass = Class.forName("com.solmetro.gd.support.samsungpass.SpassFactoryImpl");
        SpassFactory factory = (SpassFactory) implClass.newInstance();
        this.spass = factory.createSpass();
        this.spass.initialize(context);
        this.spassFingerprint = factory.createSpassFingerprint(context);
        // Either check throws RuntimeException, so a handler object exists only on devices that
        // pass both.
        checkDeviceSupport();
        checkFeatureSupport();
    }

    private byte[][] unwrapBlob(byte[] blob) {
        byte[][] vals = this.unpackBlob(blob);
        // Only a blob holding exactly one element, as packed by EncryptOperation, is accepted;
        // anything else yields null.
        return (vals != null && vals.length == 1) ? vals : null;
    }

    private void checkFeatureSupport() {
        if (!this.spass.isFeatureEnabled()) {
            throw new RuntimeException("Device not capable");
        }

        GDLog.log(14, "SPassFingerprintAuthenticationHandler device can support fingerprint\n");

        // Having no enrolled finger is not an error here; it only skips this log line.
        if (this.spassFingerprint.hasRegisteredFinger()) {
            GDLog.log(14, "SPassFingerprintAuthenticationHandler device can support fingerprint and already has enrolled fingerprints\n");
        }
    }

    private static void checkDeviceSupport() {
        // Only API levels from KITKAT up to, but not including, M pass; the vendor string must
        // also match ignoring case, and both platform classes must load.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new RuntimeException("unsupported version");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            throw new RuntimeException("unsupported version");
        } else if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new RuntimeException("unsupported vendor");
        } else {
            try {
                // The inner catch gives the first missing class its own message, so the outer
                // catch reports only a missing second class.
                try {
                    Class.forName("com.samsung.android.fingerprint.FingerprintManager");
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("unsupported feature");
                }

                Class.forName("com.samsung.android.sdk.pass.support.SdkSupporter");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("unsupported sdk");
            }
        }
    }

    @Override
    public final Cancellable encrypt(AuthResultCallback callback, byte[] finger) throws GeneralSecurityException {
        // Set before the cipher is prepared, and cleared again if prepare or identify fails.
        this.authInProgress = true;
        // The same callback serves as both the status callback and the result callback.
        EncryptOperation op = new EncryptOperation(this, callback, finger, callback);
        return this.startOperation(op, callback);
    }

    /**
     * Prepares the operation's cipher and starts identify. When no handle comes back (or either
     * step throws), nothing is in progress; a null handle means identify did not start, so the
     * callback is not recorded as pending.
     */
    private Cancellable startOperation(IdentifyOperation op, AuthResultCallback callback) throws GeneralSecurityException {
        Cancellable cancel = null;
        try {
            // If prepare throws, cancel is still null and the finally clears authInProgress before
            // the exception reaches the caller.
            op.prepare();
            cancel = op.startIdentify();
        } finally {
            if (cancel == null) {
                this.authInProgress = false;
            }
        }
        if (cancel != null) {
            this.pendingCallback = callback;
        }

        return cancel;
    }

    @Override
    public final void startAuthentication() throws GeneralSecurityException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Calendar field 1 is YEAR, so the certificate stays valid for 25 years from now.
        end.add(1, 25);

        KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(this.context)).setAlias("UK").setSubject(subject).setSerialNumber(BigInteger.ONE).setStartDate(start.getTime()).setEndDate(end.getTime()).setKeySize(2048).setEncryptionRequired().build();

        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);
            generator.generateKeyPair();
        } catch (IllegalStateException keystoreException) {
            throw new GeneralSecurityException("Fingerprint key not created");
        }
    }

    @Override
    public final void openSecuritySettings(Context context) {
        try {
            // Failures from the enrollment API are only logged, and the caller gets no signal.
            this.spassFingerprint.registerFinger(context, new RegisterFingerListener(this));
        } catch (Exception e) {
            GDLog.log(13, "SPassFingerprintAuthenticationHandler registerFinger API failed: " + e +"\n");
        }

    }

    @Override
    public final Cancellable decrypt(AuthResultCallback callback, byte[] finger) throws GeneralSecurityException {
        // The blob is checked before authInProgress is set, so a bad blob throws without leaving
        // the handler marked busy.
        byte[][] encryptedFinger = this.unwrapBlob(finger);
        if (encryptedFinger == null) {
            throw new IllegalArgumentException("Encrypted blob is bad");
        }

        byte[] encryptedKey = encryptedFinger[0];
        this.authInProgress = true;
        DecryptOperation op = new DecryptOperation(this, callback, encryptedKey, callback);
        return this.startOperation(op, callback);
    }

    @Override
    public final void release(Context context) {
        // Opens the system screen for choosing a new lock-screen credential; nothing held by this
        // handler is freed.
        Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final boolean isHardwareDetected() {
        boolean result = false;

        // Any exception from the service reads as false, so callers treat an error like missing
        // hardware.
        try {
            result = this.spass.isFeatureEnabled();
        } catch (Exception e) {
            GDLog.log(13, "SPassFingerprintAuthenticationHandler isFeatureEnabled API failed:" + e + "\n");
        }

        return result;
    }

    @Override
    public final boolean hasEnrolledFingerprints() {
        boolean result = false;

        // As with isHardwareDetected, a failing query reports no enrolled fingers.
        try {
            result = this.spassFingerprint.hasRegisteredFinger();
        } catch (Exception e) {
            GDLog.log(13, "SPassFingerprintAuthenticationHandler hasRegisteredFinger API failed:" + e + "\n");
        }

        return result;
    }

    @Override
    public final boolean isSupported() {
        // A secure keyguard (PIN, pattern or password) is the only condition checked here.
        KeyguardManager km = (KeyguardManager)this.context.getSystemService("keyguard");
        GDLog.log(14, "Keyguard state : " + km.isKeyguardSecure() + "\n");
        return km.isKeyguardSecure();
    }

    @Override
    public final boolean isAuthenticating() {
        // Reads the volatile flag, so a value written on a listener thread is seen here.
        return this.authInProgress;
    }

    @Override
    public final int getFlags() {
        return 131072;
    }
}
