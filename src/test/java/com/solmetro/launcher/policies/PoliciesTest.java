/*
 * Runs the launcher under Robolectric against local enterprise servers and checks which sections
 * of installed provider apps the launch pad lists, and what the app's own section policy writes
 * back to the store. setUp publishes the servers' address as a system property, which the
 * container directory reads at each lookup, and tearDown removes it and closes the servers. The
 * test seeds store records, installs provider apps, starts the container through a home-screen
 * activity, waits for authorization, then reads the pad adapter's labels. Container callbacks are
 * posted to the main looper, so every wait goes through await, which drives that looper.
 */
package com.solmetro.launcher.policies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.BaseAdapter;

import com.solmetro.gd.ContainerDirectory;
import com.solmetro.gd.GDAndroid;
import com.solmetro.launcher.HostApplication;
import com.solmetro.launcher.HostingApp;
import com.solmetro.launcher.LaunchPadActivity;
import com.solmetro.launcher.comms.EnterpriseServerStandIn;
import com.solmetro.launcher.controller.AppAction;
import com.solmetro.launcher.controller.ProviderApps;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Section policies: the user's policies from the follow-me store decide which policy-controlled
 * sections of other apps show; the app's own policies are pushed to the store; app-store sections
 * need the app-store entitlement, which the container doesn't grant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PoliciesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EnterpriseServerStandIn servers;

    private interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Each of up to 500 rounds advances the main looper's clock by 500 ms, running every task due
     * by then, checks the condition, then sleeps 20 ms of real time for work on other threads; the
     * rounds give 250 s of looper time before the AssertionError.
     */
    private static void await(Condition condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.holds()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static List<String> labels(BaseAdapter adapter) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item is cast to AppAction, so an item of any other type fails the test
            // with a ClassCastException.
            labels.add(((AppAction) adapter.getItem(i)).getLabel());
        }
        return labels;
    }

    @Before
    public void setUp() throws Exception {
        servers = new EnterpriseServerStandIn();
        System.setProperty(ContainerDirectory.ENTERPRISE_SERVER, servers.address());
    }

    @After
    public void tearDown() {
        // Cleared so a later test in the same JVM finds no enterprise servers in the directory.
        System.clearProperty(ContainerDirectory.ENTERPRISE_SERVER);
        servers.close();
    }

    @Test
    public void sectionsFollowTheStoredPoliciesAndTheEntitlement() throws Exception {
        // Going by the assertions below, a section whose last argument is 2 shows only when the
        // record sets its action key to 1: email is 1, calendar 0, chat absent. Notes, with 1,
        // shows without a key.
        servers.putRecord(new JSONObject().put("id", "com.example.work")
                .put("com.example.work.action.email", 1).put("com.example.work.action.calendar", 0));
        ProviderApps.install(app, "com.example.work", "Work", true,
                ProviderApps.section("Email", "email", 0, 2), ProviderApps.section("Calendar", "calendar", 0, 2),
                ProviderApps.section("Chat", "chat", 0, 2), ProviderApps.section("Notes", "notes", 0, 1));
        // Its only section stays hidden because getEntitlementVersions answers with no versions.
        ProviderApps.install(app, "com.solmetro.gdgma", "Access", true, ProviderApps.section("App store", "appstore", 0, 1));
        servers.putRecord(new JSONObject().put("id", "com.example.transactions").put("com.example.transactions.action.pay", 1));
        ProviderApps.install(app, "com.example.transactions", "Payments", true, ProviderApps.section("Pay", "pay", 0, 2));
        // activityInit posts the authorization to the main looper instead of granting it in this
        // call, hence the wait.
        GDAndroid.getInstance().activityInit(Robolectric.buildActivity(HostApplication.HomeScreen.class).setup().get());
        await(() -> HostingApp.getInstance().isAuthorized());

        LaunchPadActivity pad = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        final BaseAdapter apps = pad.getController().getAppsAdapter();
        // The adapter fills asynchronously; the snapshot is taken only once Email appears.
        await(() -> labels(apps).contains("Email"));
        List<String> labels = labels(apps);
        assertTrue(labels.contains("Notes"));
        assertTrue("enabled by the store", labels.contains("Pay"));
        assertFalse("disabled by the store", labels.contains("Calendar"));
        assertFalse("no policy", labels.contains("Chat"));
        assertFalse("not entitled", labels.contains("App store"));
        assertTrue(servers.requests().contains("GET /jsonstore/launcher"));

        // The app sets its own section policies: they go to the store, created on first push.
        Map<String, Boolean> policy = new HashMap<String, Boolean>();
        // The key given as package + ".recent" is stored as package + ".action.recent", with true
        // written as 1.
        policy.put(app.getPackageName() + ".recent", true);
        HostingApp.getInstance().setSectionPolicy(policy);
        await(() -> servers.record(app.getPackageName()) != null);
        JSONObject stored = servers.record(app.getPackageName());
        assertEquals(1, stored.getInt(app.getPackageName() + ".action.recent"));
        // Two keys: "id" plus the one policy.
        assertEquals(2, stored.length());
        List<String> requests = servers.requests();
        // indexOf finds the first PUT and lastIndexOf the final POST, so the check holds when some
        // PUT comes before the last POST.
        assertTrue(requests.indexOf("PUT /jsonstore/launcher") < requests.lastIndexOf("POST /jsonstore/launcher"));
    }
}
