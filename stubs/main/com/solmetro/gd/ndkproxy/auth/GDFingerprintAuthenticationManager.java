package com.solmetro.gd.ndkproxy.auth;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.solmetro.gd.utils.ContainerManager;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the container runtime's fingerprint unlock. The runtime keeps the container key
 * wrapped by a fingerprint-bound key; the stand-in keeps the activation data in memory and
 * compares it on unlock. Its controller reports the device as the platform does: a screen lock
 * (keyguard) and enrolled fingerprints. It never receives a fingerprint itself.
 */
public final class GDFingerprintAuthenticationManager {
    private static GDFingerprintAuthenticationManager instance;

    private FingerprintUiOpener uiOpener;
    private byte[] activationData;
    private boolean activated;
    private boolean authenticating;

    public static synchronized GDFingerprintAuthenticationManager getInstance() {
        if (instance == null) {
            instance = new GDFingerprintAuthenticationManager();
        }
        return instance;
    }

    public void registerUiOpener(FingerprintUiOpener opener) {
        uiOpener = opener;
    }

    public synchronized void activateFingerprint(byte[] data) {
        activationData = data;
        activated = true;
    }

    public synchronized void deactivateFingerprint() {
        activationData = null;
        activated = false;
    }

    public synchronized boolean checkContainerUnlock(byte[] authBytes) {
        return activated && Arrays.equals(activationData, authBytes);
    }

    public synchronized boolean checkUiUnlock() {
        return activated;
    }

    /** After a failed fingerprint unlock the runtime turns fingerprint unlock off until it is set up again. */
    public synchronized void handleInvalidFingerprint() {
        deactivateFingerprint();
    }

    public synchronized void setAuthenticating(boolean authenticating) {
        this.authenticating = authenticating;
    }

    public SecureAuthController getSecureAuthController(boolean background) {
        return new DeviceAuthController();
    }

    private final class DeviceAuthController implements SecureAuthController {

        private Context context() {
            return ContainerManager.getInstance().getContext();
        }

        @Override
        public void initialize(Context context) {
        }

        /** Listening starts when fingerprints are enrolled; no fingerprint arrives here. */
        @Override
        public boolean authenticate(AuthStateListener listener) {
            setAuthenticating(isListening());
            return isListening();
        }

        @Override
        public void stop() {
            setAuthenticating(false);
        }

        @Override
        public void dispose(Context context) {
        }

        @Override
        public boolean isListening() {
            FingerprintManager manager = (FingerprintManager) context().getSystemService(Context.FINGERPRINT_SERVICE);
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        }

        @Override
        public boolean isHardwareAvailable() {
            KeyguardManager keyguard = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
            return keyguard != null && keyguard.isKeyguardSecure();
        }

        /** The first flag tells whether fingerprint unlock is on, the second whether the device can take a fingerprint. */
        @Override
        public boolean checkState(AtomicBoolean activatedOut, AtomicBoolean readyOut) {
            synchronized (GDFingerprintAuthenticationManager.this) {
                if (activatedOut != null) {
                    activatedOut.set(activated);
                }
            }
            if (readyOut != null) {
                readyOut.set(isHardwareAvailable() && isListening());
            }
            return true;
        }
    }
}
