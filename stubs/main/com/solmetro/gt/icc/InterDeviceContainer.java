package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's inter-device (wearable) container callbacks shared by the
 * main container and a sub-container.
 */
public interface InterDeviceContainer {

    String getLinkKey(String remoteDeviceId);

    int getSequenceNumber(String remoteDeviceId);

    void setSequenceNumber(String remoteDeviceId, int sequenceNumber);

    String getClientLibraryVersion();

    void promptUserToAcceptValidationCode(String validationCode);

    void onActivationResult(boolean success, String remoteAddress, int code, InterDeviceSession session);

    boolean isLocked();
}
