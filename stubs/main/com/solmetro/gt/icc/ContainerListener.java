package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's main-container listener of inter-device ICC.
 */
public interface ContainerListener extends InterDeviceContainer {

    String getSubContainerPolicy(String remoteDeviceId);

    void applyPolicy(String policy, String remoteDeviceId);

    boolean isSubContainerAllowed();

    void onClientLibraryVersionMissing();
}
