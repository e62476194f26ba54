package com.solmetro.gd.ndkproxy.enterprise;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the container runtime's provisioning (activation) screen handler. The runtime's native side drives the screen; the
 * stand-in keeps the screen event the UI state manager opened it with.
 */
public final class GDEProvisionManager implements OpenInstructionTarget {
    private static GDEProvisionManager instance;

    private ScreenBaseEvent openInstruction;

    public static synchronized GDEProvisionManager getInstance() {
        if (instance == null) {
            instance = new GDEProvisionManager();
        }
        return instance;
    }

    @Override
    public void setOpenInstruction(ScreenBaseEvent instruction) {
        openInstruction = instruction;
    }
}
