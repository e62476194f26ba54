package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's client side of auth delegation: receives the auth key
 * (or the failure) and supplies the enterprise user number.
 */
public interface AuthClientListener {

    void onAuthResult(byte[] authKey, String application, boolean success, int code, String message);

    void getEnterpriseUserNumber(ByteCounter userNumber);

    void onError(int code);
}
