package com.solmetro.gd.utility;

/**
 * Stand-in for the container runtime's callback of an auth token request.
 */
public interface GDAuthTokenCallback {
    void onGDAuthTokenSuccess(String token);

    void onGDAuthTokenFailure(int errorCode, String errorMessage);
}
