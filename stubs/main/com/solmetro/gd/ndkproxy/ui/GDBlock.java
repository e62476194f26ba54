package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the container runtime's block, wipe and wait screen handler, with the figures its
 * messages quote: the connection-compliance time bomb (hours), the allowed password attempts and
 * the agent and extra information of a compliance block. The stand-in container is never blocked,
 * so the figures are the policy defaults.
 */
public final class GDBlock implements OpenInstructionTarget {
    private static GDBlock instance;

    private ScreenBaseEvent openInstruction;

    public static synchronized GDBlock getInstance() {
        if (instance == null) {
            instance = new GDBlock();
        }
        return instance;
    }

    public static int getConnComplianceTimebomb() {
        return 72;
    }

    public static int getMaxPwdAttempts() {
        return 10;
    }

    public static String getAgentInfo() {
        return "";
    }

    public static String getExtraInfo() {
        return null;
    }

    @Override
    public void setOpenInstruction(ScreenBaseEvent instruction) {
        openInstruction = instruction;
    }
}
