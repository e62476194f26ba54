package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the container runtime's split billing tutorial screen handler. The runtime's native side drives the screen; the
 * stand-in keeps the screen event the UI state manager opened it with.
 */
public final class SplitBillingTutorialViewHandler implements OpenInstructionTarget {
    private static SplitBillingTutorialViewHandler instance;

    private ScreenBaseEvent openInstruction;

    public static synchronized SplitBillingTutorialViewHandler getInstance() {
        if (instance == null) {
            instance = new SplitBillingTutorialViewHandler();
        }
        return instance;
    }

    @Override
    public void setOpenInstruction(ScreenBaseEvent instruction) {
        openInstruction = instruction;
    }
}
