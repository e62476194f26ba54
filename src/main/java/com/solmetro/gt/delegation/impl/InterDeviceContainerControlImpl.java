/*
 * Thin layer over the InterDeviceManager obtained for the context. It forwards container
 * authorization, validation-code responses, sub-container prompts and policy updates, and
 * registers a main-container listener and a sub-container listener, each at most once.
 */
package com.solmetro.gt.delegation.impl;

import android.content.Context;

import com.solmetro.gt.icc.ContainerListener;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.InterDeviceContainerControl;
import com.solmetro.gt.icc.SubContainerListener;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.interdevice_icc.ValidationResult;
import com.solmetro.gt.ndkproxy.util.GTLog;

public class InterDeviceContainerControlImpl implements InterDeviceContainerControl {
    /**
     * Package-visible. Once non-null, setContainerListener throws GeneralICCException on any
     * further call.
     */
    ContainerListener containerListener;
    private static final String logTag = InterDeviceContainerControlImpl.class.getSimpleName();
    SubContainerListener subContainerListener;
    private InterDeviceManager interDeviceManager;

    public InterDeviceContainerControlImpl(Context context) {
        interDeviceManager = InterDeviceManager.getInstance(context);
    }

    @Override
    public final void onContainerAuthorized() {
        GTLog.log(16, logTag, "onContainerAuthorized ()\n");
        interDeviceManager.onContainerAuthorized();
    }

    @Override
    public final void setSubContainerListener(SubContainerListener pSubContainerListener) throws GeneralICCException {
        // Checked before storing, so a rejected call leaves both this field and the manager's
        // listener unchanged.
        if (subContainerListener != null) {
            throw new GeneralICCException();
        }
        subContainerListener = pSubContainerListener;
        interDeviceManager.setAuthListener(subContainerListener);
    }

    @Override
    public final void setContainerListener(ContainerListener pContainerListener) throws GeneralICCException {
        if (containerListener != null) {
            throw new GeneralICCException();
        }
        containerListener = pContainerListener;
        interDeviceManager.setMainContainer(containerListener);
    }

    @Override
    public final void addDeviceListener(String pIdentifier, ValidationResult pResult) {
        // The identifier and result go to userValidationCodeResponse, the same call the event
        // handler's addDeviceListener makes.
        interDeviceManager.userValidationCodeResponse(pIdentifier, pResult);
    }


    @Override
    public final void promptUserStartSubContainerAuth(String pPubKeyToSign, String pPromptMessage) {
        GTLog.log(16, logTag, "promptUserStartSubContainerAuth appName ()=" + pPubKeyToSign + "PromptMessage = " + pPromptMessage + "\n");


        interDeviceManager.sendPromptStartSubContainerActivation(pPubKeyToSign, pPromptMessage);
    }

    @Override
    public final void sendUpdatePolicy(String publicKey, String policy) {
        GTLog.log(16, logTag, "sendUpdatePolicy to specific device\n");
        // The manager method takes the policy first and the public key second, the reverse of this
        // method's parameters.
        interDeviceManager.sendUpdatePolicy(policy, publicKey);
    }

}
