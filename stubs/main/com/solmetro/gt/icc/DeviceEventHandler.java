package com.solmetro.gt.icc;

import com.solmetro.gt.interdevice_icc.ValidationResult;

/**
 * Stand-in for the container runtime's handler of inter-device user-validation results.
 */
public interface DeviceEventHandler {

    void addDeviceListener(String publicKey, ValidationResult result);
}
