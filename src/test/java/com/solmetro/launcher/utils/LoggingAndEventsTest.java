package com.solmetro.launcher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.solmetro.launcher.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher logs through the container runtime's logger, one prefixed entry per line with
 * unsafe characters escaped and values masked; its event bus delivers by class and key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoggingAndEventsTest {

    private static List<ShadowLog.LogItem> launcherLogs() {
        List<ShadowLog.LogItem> logs = new ArrayList<ShadowLog.LogItem>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("LAUNCHER_LIB:LoggingAndEventsTest:")) {
                logs.add(item);
            }
        }
        return logs;
    }

    @Test
    public void logsThroughTheRuntimeAndDeliversEventsByKey() {
        ShadowLog.clear();
        long thread = Thread.currentThread().getId();
        GDLogger.logErrorTagged(this, "Presence Service", "no server");
        GDLogger.logFormattedLines(this, LogLevel.Info, "TAG", "user %s\nline\u0007two", GDLogger.describe("secret-value"));
        List<ShadowLog.LogItem> logs = launcherLogs();
        assertEquals(3, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("LAUNCHER_LIB:LoggingAndEventsTest:" + thread + ":Presence Service: no server\n", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(1).type);
        assertTrue(logs.get(1).msg.endsWith(":TAG: user se;12\n"));
        assertTrue(logs.get(2).msg.endsWith(":TAG: line\\x07two\n"));

        final List<Object> received = new ArrayList<Object>();
        Subscriber<Boolean> visibility = new Subscriber<Boolean>() {
            @Override
            public void onEvent(Boolean event) {
                received.add("visibility " + event);
            }
        };
        Subscriber<Event> any = new Subscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                received.add("event " + event.key);
            }
        };
        Subscriber<Event> failing = new Subscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                received.add("failing " + event.key);
                throw new IllegalStateException("broken subscriber");
            }
        };
        EventBus.register(visibility, Boolean.class, "launcher_visibility_change");
        EventBus.register(any, Event.class, null);
        EventBus.register(failing, Event.class, "gd_policy_update");
        EventBus.post(false, "launcher_visibility_change");
        EventBus.post(true, "other_key");
        EventBus.post(new Event("gd_policy_update"));
        EventBus.post(new Event("gd_policy_update"));
        EventBus.unregister(visibility);
        EventBus.post(true, "launcher_visibility_change");
        assertEquals("[visibility false, event gd_policy_update, failing gd_policy_update, event gd_policy_update]", received.toString());
    }

    @Test
    public void aSubscriberMayRegisterAnotherDuringAPost() {
        final List<String> received = new ArrayList<String>();
        final Subscriber<Event> late = new Subscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                received.add("late");
            }
        };
        Subscriber<Event> first = new Subscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                received.add("first");
                if (received.size() == 1) {
                    EventBus.register(late, Event.class, "profile_update");
                }
            }
        };
        EventBus.register(first, Event.class, "profile_update");
        EventBus.post(new Event("profile_update"));
        EventBus.post(new Event("profile_update"));
        assertEquals("[first, first, late]", received.toString());
    }
}
