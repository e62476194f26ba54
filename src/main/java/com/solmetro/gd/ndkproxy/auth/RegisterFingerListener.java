/*
 * Listener passed to registerFinger by openSecuritySettings; when enrollment finishes it only logs
 * and never touches the handler it holds.
 */
package com.solmetro.gd.ndkproxy.auth;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.support.samsungpass.SpassFingerprint;

final class RegisterFingerListener implements SpassFingerprint.RegisterListener {
    final SpassFingerprintAuthHandler handler;

    RegisterFingerListener(SpassFingerprintAuthHandler spassFingerprintAuthHandler) {
        this.handler = spassFingerprintAuthHandler;
    }

    @Override
    public final void onFinished() {
        GDLog.log(14, "Fingerprint enrolled \n");
    }
}
