package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's receiver of activation-delegation requests.
 */
public interface ActivationDelegate {

    void onReceiveActivationRequest(String application, String appId, String appName, String appVersion, String appLocalAddress, String nonce);
}
