/*
 * Sends auth connection requests through the IccManager and holds them in a FIFO list until a
 * manager is attached. sendAuthRequest and setIccManager share the instance lock, so a request
 * either goes straight out or is already in the list when setIccManager drains it. The auth
 * listener can be set once and is passed to the manager whenever both exist.
 */
package com.solmetro.gt.delegation.impl;

import com.solmetro.gt.icc.AuthClientListener;
import com.solmetro.gt.icc.AuthDelegationClient;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ExceptionReporter;

import java.util.LinkedList;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AuthDelegationClientImpl implements AuthDelegationClient {
    private static final String logTag = AuthDelegationClientImpl.class.getSimpleName();
    // Server ids from sendAuthRequest calls made before a manager was attached, oldest first;
    // emptied by setIccManager.
    private LinkedList pendingRequests;
    private AuthClientListener authClientListener;
    private IccManager iccManager;

    public AuthDelegationClientImpl() {
        GTLog.log(16, logTag, "AuthDelegationClientImpl() IN\n");
        pendingRequests = new LinkedList();
        GTLog.log(16, logTag, "AuthDelegationClientImpl() OUT\n");
    }


    @Override
    public final void setAuthClientListener(AuthClientListener pDel) throws GeneralICCException {
        if (this.authClientListener != null) {
            throw new GeneralICCException();
        } else {
            this.authClientListener = pDel;
            if (iccManager != null) {
                iccManager.setClientAuthDelegate(authClientListener);
            }
        }
    }




    public final synchronized void setIccManager(IccManager manager) {
        GTLog.log(16, logTag, "setIccManager(" + manager + ") IN\n");
        iccManager = manager;
        try {
            iccManager.setClientAuthDelegate(authClientListener);
        } catch (GeneralICCException ex) {
            GTLog.log(12, logTag, "setIccManager(" + manager + ") exception" + ex.getMessage() + "\n");
        }

        // Send the auth requests that arrived before the manager was available
        while (!pendingRequests.isEmpty()) {
            String uri = (String) pendingRequests.remove();
            GTLog.log(16, logTag, " setIccManager() processing queued auth req: " + uri + "\n");
            // A queued request that fails is not rethrown. The listener, if set, gets onAuthResult
            // with a null first argument, false, -1 and the exception message, and draining then
            // goes on with the next id.
            try {
                iccManager.sendConnectionRequest(uri, false, true, true, null, null);
            } catch (ICCException ex2) {
                GTLog.log(12, logTag, "setIccManager() Exception: " + ex2.getMessage() + "\n");
                if (authClientListener != null) {
                    authClientListener.onAuthResult(null, uri, false, -1, ex2.getMessage());
                }
            }
        }
        GTLog.log(16, logTag, "setIccManager() OUT\n");
    }

    @Override
    public final synchronized void sendAuthRequest(String pServerId) throws ICCException {
        GTLog.log(16, logTag, "sendAuthRequest( " + pServerId + " ) IN\n");
        if (iccManager != null) {
            GTLog.log(16, logTag, " sendAuthRequest() processing right away");

            try {
                iccManager.sendConnectionRequest(pServerId, false, true, true, null, null);
            } catch (ICCException pEx) {
                GTLog.log(12, logTag, " sendAuthRequest() GTServicesException:\n");
                ExceptionReporter.report(pEx);
                throw pEx;
            }


        } else {
            GTLog.log(16, logTag, " sendAuthRequest() saving for later processing\n");
            pendingRequests.add(pServerId);
        }

        GTLog.log(16, logTag, "sendAuthRequest() OUT\n");
    }


}
