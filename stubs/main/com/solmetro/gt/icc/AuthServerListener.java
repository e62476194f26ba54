package com.solmetro.gt.icc;

import com.solmetro.gt.text.SecretHolder;

/**
 * Stand-in for the container runtime's server side of auth delegation: decides an auth request
 * and fills the auth key and the enterprise user number.
 */
public interface AuthServerListener {

    boolean onAuthRequest(String application, SecretHolder authKey, ByteCounter userNumber);
}
