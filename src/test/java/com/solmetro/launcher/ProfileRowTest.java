/*
 * Checks the launch pad's profile row against a local server whose address and user id reach the
 * container directory through system properties. The properties are set before each test and
 * cleared after it. The test lets the user in on the home screen and opens the launch pad. await()
 * then polls the main looper until the name and presence icon fill in, and the server's request
 * log must show both the directory lookup and the presence subscription. It then changes the
 * user's presence on the server and waits for the row to follow.
 */
package com.solmetro.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetro.gd.ContainerDirectory;
import com.solmetro.gd.GDAndroid;
import com.solmetro.launcher.comms.EnterpriseServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The launch pad's profile row against the enterprise servers' stand-in: the signed-in user's name
 * and photo come from the directory, the presence status from a presence subscription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ProfileRowTest {
    /**
     * A fresh server per test: setUp publishes its address and tearDown closes it.
     */
    private EnterpriseServerStandIn servers;

    private interface Condition {
        boolean holds();
    }

    /** Runs the main looper and lets the clock go on until the condition holds. */
    static void await(Condition condition) throws InterruptedException {
        // Allows up to 500 rounds, each moving the looper clock 100 ms and sleeping 10 ms of real
        // time, which is about 50 s of looper time before failing. The real sleep gives background
        // work time to post its results to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Before
    public void setUp() throws Exception {
        servers = new EnterpriseServerStandIn();
        // Both properties are set before any activity runs, and tearDown clears them so later
        // tests don't inherit them.
        System.setProperty(ContainerDirectory.ENTERPRISE_SERVER, servers.address());
        System.setProperty(ContainerDirectory.USER_ID, "alex.morgan@example.com");
    }

    @After
    public void tearDown() {
        System.clearProperty(ContainerDirectory.ENTERPRISE_SERVER);
        System.clearProperty(ContainerDirectory.USER_ID);
        servers.close();
    }

    @Test
    public void showsTheUserFromTheDirectoryAndFollowsTheirPresence() throws Exception {
        // The user signs in on the home screen; the launch pad opens from the button.
        GDAndroid.getInstance().activityInit(Robolectric.buildActivity(HostApplication.HomeScreen.class).setup().get());
        // Runs the work posted by activityInit before the launch pad is built.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<LaunchPadActivity> pad = Robolectric.buildActivity(LaunchPadActivity.class).setup();
        final LaunchPadActivity activity = pad.get();

        final TextView name = (TextView) activity.findViewById(R.id.profileName);
        final ImageView presence = (ImageView) activity.findViewById(R.id.presenceIcon);
        final TextView message = (TextView) activity.findViewById(R.id.personalMessage);
        // Waits for both the name and the visible presence icon, because they come from two
        // separate requests.
        await(() -> "Alex Morgan".equals(name.getText().toString()) && presence.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.presence_status_online, shadowOf(presence.getDrawable()).getCreatedFromResId());
        assertEquals("At my desk", message.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.profilePhoto)).getDrawable());
        // The server logs each request as method and path, so both calls must really have been
        // made.
        assertTrue(servers.requests().contains("POST /directoryservice/lookupuser"));
        assertTrue(servers.requests().contains("POST /presence/subscriptions"));

        // The user's status changes on the server; the next poll brings it.
        servers.setPresence("alex.morgan@example.com", 9500, "Do not disturb, writing");
        // await keeps moving the clock until a poll has fetched the new message.
        await(() -> "Do not disturb, writing".equals(message.getText().toString()));
        assertEquals(R.drawable.presence_status_dnd, shadowOf(presence.getDrawable()).getCreatedFromResId());
        // Takes the launch pad through pause, stop and destroy before tearDown closes the server.
        pad.pause().stop().destroy();
    }
}
