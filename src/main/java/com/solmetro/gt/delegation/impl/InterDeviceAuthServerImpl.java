/*
 * Event-sending side of inter-device auth, built by the controller once its manager exists. The
 * callback is registered with both the IccManager and the InterDeviceManager, and events go out as
 * replies through the IccManager.
 */
package com.solmetro.gt.delegation.impl;

import android.os.Bundle;

import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.IccEventSender;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.ndkproxy.icc.IccManager;

public final class InterDeviceAuthServerImpl implements IccEventSender {
    private IccManager iccManager;
    private InterDeviceManager interDeviceManager;

    public InterDeviceAuthServerImpl(IccManager iccManager, InterDeviceManager interDeviceManager) {
        this.iccManager = iccManager;
        this.interDeviceManager = interDeviceManager;
    }

    @Override
    public final void setCallback(InterDeviceActivationPolicy pListener) throws GeneralICCException {
        iccManager.setServerListener(pListener);
        interDeviceManager.setServiceListener(pListener);
    }


    @Override
    public final void cancel(String serviceId) throws ICCException {
        // Uses the IccManager from getInstance() rather than the field, and calls bringToFront
        // with the service id.
        IccManager mg = IccManager.getInstance();
        mg.bringToFront(serviceId);
    }

    @Override
    public final void sendEvent(String commandType, Bundle params, ForegroundPreference preference, String[] annotations, String activationId)
        throws ICCException {
        // Passes every argument through unchanged, with activationId last.
        iccManager.sendReply(commandType, params, preference, annotations, activationId);
    }

}
