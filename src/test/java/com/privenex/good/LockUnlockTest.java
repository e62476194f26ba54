package com.privenex.good;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solmetro.launcher.HostingApp;
import com.privenex.polarisoffice.entbiz.drawable.POLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The container lets the user in at start and later locks and unlocks the app. The
 * application (SecPolarisApplication) registered GdAuthStateListener with the container; the
 * launcher activity's container start authorizes through it; locking clears and unlocking sets the
 * share manager's ready flag and the launcher's authorized flag together.
 */
@RunWith(RobolectricTestRunner.class)
public class LockUnlockTest {

    @Test
    public void startAuthorizesLockClearsUnlockSets() {
        GdAuthStateListener listener = GdAuthStateListener.getInstance();
        listener.onLocked();

        Robolectric.buildActivity(POLauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GdShareManager.getInstance().isReady());
        assertTrue(HostingApp.getInstance().isAuthorized());

        listener.onLocked();
        assertFalse(GdShareManager.getInstance().isReady());
        assertFalse(HostingApp.getInstance().isAuthorized());

        listener.onAuthorized();
        assertTrue(GdShareManager.getInstance().isReady());
        assertTrue(HostingApp.getInstance().isAuthorized());
    }
}
