/*
 * Keeps the set of coach-mark ids the user has already seen in a static field and stores it
 * through LauncherConfig. The set is loaded on first use, and a failed load starts again from an
 * empty, saved set. Every public method is synchronized on the class, so they all share one lock.
 */
package com.solmetro.launcher;

import java.util.HashSet;

import com.solmetro.launcher.config.LauncherConfig;
import com.solmetro.launcher.utils.GDLogger;

public class CoachMarks {
    private static HashSet seenMarks;

    public static synchronized void reset() {
        seenMarks = new HashSet();
        save();
    }

    public static synchronized boolean shouldShow(int coachId) {
        return !getSeenMarks().contains(coachId);
    }

    private static void save() {
        if (seenMarks != null && !LauncherConfig.setCoachMarksSeen(seenMarks))
            GDLogger.logErrorTagged(CoachMarks.class, "LAUNCHER_LIB", "Can't save coach marks");
    }

    public static synchronized void markShown(int coachId) {
        // add returns false for an id that is already present, so a repeated call skips the save.
        if (getSeenMarks().add(coachId))
            save();
    }

    private static HashSet getSeenMarks() {
        if (seenMarks == null) {
            seenMarks = LauncherConfig.getCoachMarksSeen();
            if (seenMarks == null) {
                GDLogger.logErrorTagged(CoachMarks.class, "LAUNCHER_LIB", "Can't load coach marks, resetting");
                reset();
            }
        }

        return seenMarks;
    }
}
