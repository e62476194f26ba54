/*
 * Request-sending side of inter-device auth, built by the controller once its manager exists.
 * Requests go to the IccManager, and a registered listener is given to both the IccManager and the
 * InterDeviceManager.
 */
package com.solmetro.gt.delegation.impl;

import android.os.Bundle;

import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.IccRequestSender;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.ndkproxy.icc.IccManager;

public final class InterDeviceAuthClientImpl implements IccRequestSender {
    private IccManager iccManager;
    private InterDeviceManager interDeviceManager;


    public InterDeviceAuthClientImpl(IccManager iccManager, InterDeviceManager interDeviceManager) {
        this.iccManager = iccManager;
        this.interDeviceManager = interDeviceManager;
    }

    @Override
    public final String sendRequest(String serverId, String command, String expectedReplyType, String message,  Bundle options,  String[] annotations,   ForegroundPreference preference)
        throws ICCException {

        // Returns whatever string the manager's send returns; exceptions propagate unchanged.
        return iccManager.send(serverId, command, expectedReplyType, message, options, annotations, preference);
    }


    @Override
    public final void registerListener(InterDeviceAuthPolicy pListener) throws GeneralICCException {
        iccManager.setClientListener(pListener);
        interDeviceManager.setServiceClientListener(pListener);
    }

    @Override
    public final void disconnect(String serviceId) throws ICCException {
        // Uses the IccManager from getInstance() rather than the field, and calls bringToFront
        // with the service id.
        IccManager mg = IccManager.getInstance();
        mg.bringToFront(serviceId);
    }

}
