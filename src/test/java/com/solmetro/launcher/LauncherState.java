/*
 * Puts the launcher's static singletons and caches back to start-of-process values by reflection.
 * Tests use it for a clean start, or to simulate a restart partway through a test. reset() first
 * asks a running presence scheduler to quit, then empties the container's app list, clears atomic
 * references and a flag, nulls plain static fields, and installs fresh event bus and presence
 * service instances. The helpers find a declared field or no-argument constructor by class and
 * member name and lift access checks before use.
 */
package com.solmetro.launcher;

import com.solmetro.launcher.presence.PresenceManager;
import com.solmetro.launcher.presence.PresenceScheduler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The launcher keeps its state in process-wide singletons, which outlive a test in the shared
 * test process; each test starts from a fresh process state with reset().
 */
public final class LauncherState {

    private LauncherState() {
    }

    /**
     * The scheduler is read from the manager's private field and stopped before the manager
     * reference is cleared below. Once that reference is gone, the running scheduler can no longer
     * be reached through it.
     */
    public static void reset() throws Exception {
        PresenceManager presence = PresenceManager.getInstance();
        if (presence != null) {
            Field handler = PresenceManager.class.getDeclaredField("presenceHandler");
            handler.setAccessible(true);
            if (handler.get(presence) != null) {
                ((PresenceScheduler) handler.get(presence)).requestQuit();
            }
        }
        ((List) get("com.solmetro.gd.ContainerDirectory", "applications")).clear();
        ((AtomicReference) get("com.solmetro.launcher.HostingApp", "instance")).set(null);
        ((AtomicReference) get("com.solmetro.launcher.presence.PresenceManager", "instance")).set(null);
        ((AtomicReference) get("com.solmetro.launcher.profile.ProfileCache", "INSTANCE_REF")).set(null);
        ((AtomicBoolean) get("com.solmetro.launcher.policies.EntitlementChecker", "entitled")).set(false);
        // Each pair names a class and one of its static fields, which is set to null. A renamed
        // field or class makes the lookup throw, so reset() fails instead of silently leaving
        // state behind.
        for (String[] field : new String[][]{
                {"com.solmetro.gd.GDAndroid", "instance"},
                {"com.solmetro.launcher.controller.LauncherController", "instance"},
                {"com.solmetro.launcher.controller.PackageReceiver", "instance"},
                {"com.solmetro.launcher.policies.PolicyManager", "instance"},
                {"com.solmetro.launcher.config.ProfileManager", "instance"},
                {"com.solmetro.launcher.config.LauncherConfig", "instance"},
                {"com.solmetro.launcher.CoachMarks", "seenMarks"},
                {"com.solmetro.launcher.ProfileFragment", "currentProfile"},
                {"com.solmetro.launcher.ProfileFragment", "presence"},
                {"com.solmetro.launcher.LaunchPadGridSizer", "cachedHeight"},
                {"com.solmetro.launcher.LaunchPadGridSizer", "cachedWidth"},
                {"com.solmetro.launcher.LaunchPadGridSizer", "cachedNavWidth"},
                {"com.solmetro.launcher.LaunchPadGridSizer", "cachedNavHeight"},
                {"com.solmetro.launcher.utils.AuthTokenCallback", "authToken"}}) {
            set(field[0], field[1], null);
        }
        set("com.solmetro.launcher.utils.AuthTokenCallback", "tokenPending", false);
        set("com.solmetro.launcher.LauncherButton", "launcherVisible", true);
        set("com.solmetro.launcher.utils.EventBus", "instance", create("com.solmetro.launcher.utils.EventBus"));
        set("com.solmetro.launcher.presence.PresenceService", "INSTANCE", create("com.solmetro.launcher.presence.PresenceService"));
    }

    /**
     * getDeclaredField finds only fields declared on the named class itself, not inherited ones.
     * setAccessible lets private fields be read and written.
     */
    private static Field field(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The null target means this reads static fields only.
     */
    private static Object get(String className, String name) throws Exception {
        return field(className, name).get(null);
    }

    /**
     * Like get, this writes static fields only.
     */
    private static void set(String className, String name, Object value) throws Exception {
        field(className, name).set(null, value);
    }

    /**
     * Uses the declared no-argument constructor even when it is private, so a fresh instance can
     * be made for classes that hide their constructor.
     */
    private static Object create(String className) throws Exception {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
