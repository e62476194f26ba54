package com.solmetro.gd.ndkproxy.enterprise;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the container runtime's set/change password screen handler. The runtime's native side drives the screen; the
 * stand-in keeps the screen event the UI state manager opened it with.
 */
public final class GDEPasswordChanger implements OpenInstructionTarget {
    private static GDEPasswordChanger instance;

    private ScreenBaseEvent openInstruction;

    public static synchronized GDEPasswordChanger getInstance() {
        if (instance == null) {
            instance = new GDEPasswordChanger();
        }
        return instance;
    }

    @Override
    public void setOpenInstruction(ScreenBaseEvent instruction) {
        openInstruction = instruction;
    }
}
