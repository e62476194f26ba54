package com.solmetro.gt.icc;

import com.solmetro.gt.interdevice_icc.ValidationResult;

/**
 * Stand-in for the container runtime's API of inter-device container control.
 */
public interface InterDeviceContainerControl {

    void onContainerAuthorized();

    void setSubContainerListener(SubContainerListener listener) throws GeneralICCException;

    void setContainerListener(ContainerListener listener) throws GeneralICCException;

    void addDeviceListener(String identifier, ValidationResult result);

    void promptUserStartSubContainerAuth(String publicKeyToSign, String promptMessage);

    void sendUpdatePolicy(String publicKey, String policy);
}
