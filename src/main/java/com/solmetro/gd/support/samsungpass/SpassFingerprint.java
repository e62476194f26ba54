/*
 * Fingerprint contract: register a finger through a callback, check whether one is registered, and
 * run a cancellable identify pass whose listener gets ready, started and completed events and a
 * final int status.
 */
package com.solmetro.gd.support.samsungpass;

import android.content.Context;

public interface SpassFingerprint {
    interface IdentifyListener {
        void onReady();
        void onStarted();
        void onCompleted();
        void onFinished(int eventStatus);
    }

    interface RegisterListener {
        void onFinished();
    }

    /**
     * Status values as named; success is 0 and each failure value is nonzero.
     */
    int STATUS_SENSOR_FAILED            = 7;
    int STATUS_USER_CANCELLED           = 8;
    int STATUS_TIMEOUT_FAILED           = 4;
    int STATUS_QUALITY_FAILED           = 12;
    int STATUS_AUTHENTIFICATION_SUCCESS = 0;
    int STATUS_AUTHENTIFICATION_FAILED  = 16;

    void registerFinger(Context context, RegisterListener listener);
    boolean hasRegisteredFinger();
    void startIdentify(IdentifyListener listener);
    void cancelIdentify();
}
