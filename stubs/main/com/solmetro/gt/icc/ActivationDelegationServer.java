package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's API of the activation-delegation server.
 */
public interface ActivationDelegationServer {

    void setActivationDelegate(ActivationDelegate delegate) throws GeneralICCException;

    void sendActivationResponse(String targetAppId, int resultCode, String returnData, String errorMessage) throws ICCException;
}
