package com.privenex.polarisoffice.entbiz.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.solmetro.gd.icc.GDServiceError;
import com.privenex.PolarisApplication;
import com.privenex.porting.ActivityRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The replies of other container apps to this app's requests (GdServiceEventListener as
 * the client listener SecPolarisApplication registers): an error shows one toast however many
 * arrive while it is pending; the reply to a saved copy (save-edited-file) closes the open document.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRepliesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final GdServiceEventListener listener = GdServiceEventListener.getInstance();

    /** The app's process statics outlive a Robolectric test; each test has a new application. */
    @Before
    @After
    public void freshProcess() throws Exception {
        Field application = PolarisApplication.class.getDeclaredField("instance");
        application.setAccessible(true);
        application.set(null, app);
        ActivityRegistry.getInstance().setSecondaryActivity(null);
    }

    @Test
    public void errorsWhileOneIsPendingShowOneToast() {
        listener.onReceiveMessage("com.example.mail", new GDServiceError(1, "Mail is not available", null), null, "r1");
        listener.onReceiveMessage("com.example.mail", new GDServiceError(1, "Second failure", null), null, "r2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Mail is not available", ShadowToast.getTextOfLatestToast());

        listener.onReceiveMessage("com.example.mail", new GDServiceError(1, "Later failure", null), null, "r3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Later failure", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyToTheSavedCopyClosesTheOpenDocument() {
        Activity document = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRegistry.getInstance().setSecondaryActivity(document);

        // The transport names a request after its target and service.
        listener.onReceiveMessage("com.example.mail", "done", null, "com.example.mail_com.solmetro.gdservice.transfer-file_1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(document.isFinishing());

        listener.onReceiveMessage("com.example.mail", "done", null, "com.example.mail_com.solmetro.gdservice.save-edited-file_2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(document.isFinishing());
    }
}
