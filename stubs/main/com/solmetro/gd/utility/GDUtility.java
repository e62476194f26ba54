package com.solmetro.gd.utility;

import java.util.UUID;

/**
 * Stand-in for the container runtime's utility that asks the management server for a token an
 * enterprise server can check the user with. No management server is reached: one token is made
 * for the process and handed at once, on the calling thread.
 */
public class GDUtility {
    private static final String token = UUID.randomUUID().toString();

    public void getGDAuthToken(String challenge, String serverName, GDAuthTokenCallback callback) {
        callback.onGDAuthTokenSuccess(token);
    }
}
