/*
 * Forwards activation requests to a target app through the IccManager set beforehand, logging each
 * send, and reports an ICC failure before throwing it again. setIccManager must run before any
 * request, since the field starts null. Both methods lock the instance, so the manager cannot be
 * swapped while a send is under way.
 */
package com.solmetro.gt.delegation.impl;

import com.solmetro.gt.icc.ActivationDelegationClient;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ExceptionReporter;

/**
 * Client side of activation delegation. Requests are forwarded to the IccManager that the
 * controller supplies through setIccManager.
 */
public final class ActivationDelegationClientImpl implements ActivationDelegationClient {
    private static final String logTag = ActivationDelegationClientImpl.class.getSimpleName();
    private IccManager iccManager;

    public final synchronized void setIccManager(IccManager manager) {
        GTLog.log(16, logTag, "setIccManager(" + manager + ")\n");
        iccManager = manager;
    }

    @Override
    public final synchronized void sendActivationRequest(String pTargetAppId, String pAppId, String pAppName, String pAppVersion, String pAppLocalAddress, String pNonce) throws ICCException {
        GTLog.log(16, logTag, " sendActivationRequest() to " + pTargetAppId + "\n");
        try {
            iccManager.sendActRequest(pTargetAppId, pAppId, pAppName, pAppVersion, pAppLocalAddress, pNonce);
        } catch (ICCException pEx) {
            GTLog.log(12, logTag, " sendActivationRequest() GTServicesException:\n");
            ExceptionReporter.report(pEx);
            // Thrown again after reporting, so the caller still sees the failure.
            throw pEx;
        }
    }
}
