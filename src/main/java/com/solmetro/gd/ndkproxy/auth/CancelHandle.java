/*
 * Lets a caller stop a running fingerprint identify started by an IdentifyOperation, clearing the
 * handler's in-progress state and pending callback before asking the fingerprint service to
 * cancel.
 */
package com.solmetro.gd.ndkproxy.auth;

import com.solmetro.gd.ndkproxy.GDLog;

import java.util.concurrent.atomic.AtomicBoolean;

final class CancelHandle implements Cancellable {
    final IdentifyOperation owner;
    // true while a cancel may still be issued
    final AtomicBoolean cancelled;

    CancelHandle(IdentifyOperation combo) {
        this.owner = combo;
        this.cancelled = new AtomicBoolean(true);
    }

    @Override
    public final void cancel() {
        // getAndSet lets only the first caller through; a second cancel, or one after onFinished
        // has set the flag false, does nothing.
        if (this.cancelled.getAndSet(false)) {
            this.owner.handler.authInProgress = false;

            try {
                this.owner.handler.pendingCallback = null;
                this.owner.handler.spassFingerprint.cancelIdentify();
            } catch (IllegalStateException e) {
                GDLog.log(13, "Cancel called, but not listening? " + e + "\n");
            } catch (Exception e) {
                GDLog.log(13, "SPassFingerprintAuthenticationHandler spassFingerprint.cancelIdentify failed with: " + e +"\n");
            }
        }

    }
}
