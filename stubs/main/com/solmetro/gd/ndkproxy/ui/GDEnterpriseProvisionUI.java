package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the container runtime's provisioning progress screen handler. The runtime's native side drives the screen; the
 * stand-in keeps the screen event the UI state manager opened it with.
 */
public final class GDEnterpriseProvisionUI implements OpenInstructionTarget {
    private static GDEnterpriseProvisionUI instance;

    private ScreenBaseEvent openInstruction;

    public static synchronized GDEnterpriseProvisionUI getInstance() {
        if (instance == null) {
            instance = new GDEnterpriseProvisionUI();
        }
        return instance;
    }

    @Override
    public void setOpenInstruction(ScreenBaseEvent instruction) {
        openInstruction = instruction;
    }
}
