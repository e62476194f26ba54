package com.solmetro.gt.interdevice_icc;

/**
 * Stand-in for the wearable library's callback of node connections.
 */
public interface InterDeviceConnectedCallbackInterface {
}
