/*
 * Holds the one activation delegate and passes it to the IccManager, whichever of the two arrives
 * first. It also forwards activation responses to that manager. The controller creates it and
 * calls setIccManager once the manager exists, either in its getter or in serviceReady.
 */
package com.solmetro.gt.delegation.impl;

import com.solmetro.gt.icc.ActivationDelegate;
import com.solmetro.gt.icc.ActivationDelegationServer;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ExceptionReporter;

public final class ActivationDelegationServerImpl implements ActivationDelegationServer {
    /**
     * Once this holds a non-null delegate, any further setActivationDelegate call throws
     * GeneralICCException; a null argument leaves it open to be set again.
     */
    private ActivationDelegate activationDelegate;
    private static final String logTag = ActivationDelegationServerImpl.class.getSimpleName();
    private IccManager iccManager;

    public ActivationDelegationServerImpl() {
        GTLog.log(16, logTag, "ActivationDelegationServerImpl() IN\n");
        GTLog.log(16, logTag, "ActivationDelegationServerImpl() OUT\n");
    }

    @Override
    public final void setActivationDelegate(ActivationDelegate pDel) throws GeneralICCException {
        if (activationDelegate != null) {
            throw new GeneralICCException();
        } else {
            activationDelegate = pDel;
            synchronized (this) {
                if (iccManager != null) {
                    iccManager.setActivationServerListener(pDel);
                }
            }
        }
    }

    /**
     * Attaches the manager and passes it the current delegate, which may still be null; a failure
     * from the manager is only logged and does not undo the assignment.
     */
    public final synchronized void setIccManager(IccManager manager) {
        GTLog.log(16, logTag, "setIccManager(" + manager + ") IN\n");
        iccManager = manager;
        try {
            iccManager.setActivationServerListener(activationDelegate);
        } catch (GeneralICCException pEx) {
            GTLog.log(12, logTag, "setIccManager() exception "
                    + pEx.getMessage() + "\n");
        }
        GTLog.log(16, logTag, "setIccManager() OUT\n");
    }

    @Override
    public final void sendActivationResponse(String pTargetAppId, int pResultCode, String pReturnData, String pErrorMessage) throws ICCException {
        GTLog.log(16, logTag, " sendActivationResponse() processing right away\n");

        try {
            iccManager.sendActResponse(pTargetAppId, pResultCode, pReturnData, pErrorMessage);
        } catch (ICCException pEx) {
            GTLog.log(12, logTag, " sendActivationResponse() GTServicesException:\n");
            ExceptionReporter.report(pEx);
            throw pEx;
        }
    }

}
