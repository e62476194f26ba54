package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's API of the auth-delegation server.
 */
public interface AuthDelegationServer {

    void setAuthServerListener(AuthServerListener listener) throws GeneralICCException;
}
