/*
 * Forwards a device's validation result, keyed by its public key, to the InterDeviceManager given
 * at construction; it holds no other state.
 */
package com.solmetro.gt.delegation.impl;

import com.solmetro.gt.icc.DeviceEventHandler;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.interdevice_icc.ValidationResult;

public class InterDeviceEventHandlerImpl implements DeviceEventHandler {
    private InterDeviceManager interDeviceManager;
    private static final String logTag = InterDeviceEventHandlerImpl.class.getSimpleName();

    public InterDeviceEventHandlerImpl(InterDeviceManager interDeviceManager) {
        this.interDeviceManager = interDeviceManager;
    }

    @Override
    public final void addDeviceListener(String pPublicKey, ValidationResult pResult) {
        interDeviceManager.userValidationCodeResponse(pPublicKey, pResult);

    }
}
