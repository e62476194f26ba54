package com.solmetro.gd.ndkproxy.enterprise;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the container runtime's unlock screen handler: it holds the screen event and ends
 * an unlock whose screen carries a timeout (the runtime restarts its idle timer there; the
 * stand-in container has none).
 */
public final class GDEPasswordUnlock extends UnlockRequestHandler implements OpenInstructionTarget {
    private static GDEPasswordUnlock instance;

    public static synchronized GDEPasswordUnlock getInstance() {
        if (instance == null) {
            instance = new GDEPasswordUnlock();
        }
        return instance;
    }

    public static void unlockComplete(long timeout) {
    }
}
