/*
 * Turns a stored open instruction into a provisioning event posted to UIStateManager;
 * setOpenInstruction must run before sendRequest.
 */
package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.utils.ProvisionEvent;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.service.events.OpenInstructionTarget;

public final class RequestSender implements OpenInstructionTarget
{

    private static RequestSender instance = null;
    private ScreenBaseEvent openInstruction = null;

    public static synchronized RequestSender getInstance() {
        if (null == instance) {
            instance = new RequestSender();
        }
        return instance;
    }

    public final void sendRequest() {
        final ProvisionEvent provisionEvent =
                new ProvisionEvent(false,
                                   false);
        // Only the screen code is copied from the instruction; if setOpenInstruction was never
        // called or was given null, this throws NullPointerException.
        provisionEvent.screenCode = openInstruction.screenCode;
        UIStateManager.getInstance().postEvent(provisionEvent);
    }

    @Override
    public final void setOpenInstruction(ScreenBaseEvent openInstruction) {
        this.openInstruction = openInstruction;
    }
}
