package com.solmetro.gd.icc.callback;

import android.content.Context;

import com.solmetro.gd.icc.GDServiceErrorHandler;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.utils.GDInit;
import com.solmetro.gt.icc.ICCException;

/**
 * Sends the activation request of activation delegation: asks the chosen container app to
 * activate this one, through the ICC controller's activation-delegation client.
 */
public final class ActivationRequestSender {
    private static ActivationRequestSender instance;

    private ActivationRequestSender() {
    }

    public static synchronized ActivationRequestSender getInstance(Context context) {
        if (instance == null) {
            GDInit.initialize(context);
            instance = new ActivationRequestSender();
        }
        return instance;
    }

    /**
     * Arguments pass through by position: the delegate app, then this app's id, name, version,
     * activation parameters and the nonce.
     */
    public final void sendActivationRequest(String delegateApp, String appId, String appName, String appVersion, String activationParameters, String nonce) throws GDServiceException {
        try {
            GDInit.getIccController().getActivationDelegationClient().sendActivationRequest(delegateApp, appId, appName, appVersion, activationParameters, nonce);
        } catch (ICCException e) {
            throw new GDServiceErrorHandler().GDServiceException(e);
        }
    }
}
