package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's sub-container listener of inter-device ICC.
 */
public interface SubContainerListener extends InterDeviceContainer {

    String getRemoteDeviceId();
}
