package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's API of the auth-delegation client.
 */
public interface AuthDelegationClient {

    void setAuthClientListener(AuthClientListener listener) throws GeneralICCException;

    void sendAuthRequest(String serverId) throws ICCException;
}
