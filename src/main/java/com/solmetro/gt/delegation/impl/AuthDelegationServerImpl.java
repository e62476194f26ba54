/*
 * Holds the server-side auth listener and passes it to the IccManager once both the listener and
 * the manager have been given, in either order; the controller attaches the manager.
 */
package com.solmetro.gt.delegation.impl;

import com.solmetro.gt.icc.AuthDelegationServer;
import com.solmetro.gt.icc.AuthServerListener;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;

final class AuthDelegationServerImpl implements AuthDelegationServer {
    private static final String logTag = AuthDelegationServerImpl.class.getSimpleName();
    private IccManager iccManager;
    /**
     * Package-visible. Once non-null, setAuthServerListener throws GeneralICCException on any
     * further call.
     */
    AuthServerListener authServerListener;


    public AuthDelegationServerImpl() {
        GTLog.log(16, logTag, "AuthDelegationServerImpl() IN\n");
        GTLog.log(16, logTag, "AuthDelegationServerImpl() OUT\n");
    }


    @Override
    public final void setAuthServerListener(AuthServerListener pDel) throws GeneralICCException {
        if (this.authServerListener != null) {
            throw new GeneralICCException();
        } else {
            this.authServerListener = pDel;
            if (iccManager != null) {
                iccManager.setServerAuthDelegate(authServerListener);
            }
        }
    }


    /**
     * Attaches the manager and passes it the current listener, which may still be null; a failure
     * is only logged.
     */
    public final void setIccManager(IccManager manager) {
        GTLog.log(16, logTag, "setIccManager(" + manager + ") IN\n");
        iccManager = manager;
        try {
            iccManager.setServerAuthDelegate(authServerListener);
        } catch (GeneralICCException pEx) {
            GTLog.log(12, logTag, "setIccManager() exception "
                    + pEx.getMessage() + "\n");
        }
        GTLog.log(16, logTag, "setIccManager() OUT\n");
    }

}
