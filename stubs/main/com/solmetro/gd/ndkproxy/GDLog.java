package com.solmetro.gd.ndkproxy;

import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * Stand-in for the container runtime's native logger (GD side): the same logger as GTLog.
 * "a" is the name the launcher's GDLogger looks up by reflection.
 */
public final class GDLog {

    private GDLog() {
    }

    public static void log(int level, String message) {
        GTLog.log(level, "GD", message);
    }

    static void a(int level, String message) {
        log(level, message);
    }
}
