/*
 * Contract to initialise, start, stop and dispose an authentication, and to query its listening
 * and hardware state.
 */
package com.solmetro.gd.ndkproxy.auth;

import android.content.Context;

public interface AuthController {
    void initialize(Context context);

    boolean authenticate(AuthStateListener listener);

    void stop();

    void dispose(Context context);

    boolean isListening();

    boolean isHardwareAvailable();
}
