package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's API of the activation-delegation client: asks another
 * container app to activate this one.
 */
public interface ActivationDelegationClient {

    void sendActivationRequest(String application, String appId, String appName, String appVersion, String appLocalAddress, String nonce) throws ICCException;
}
