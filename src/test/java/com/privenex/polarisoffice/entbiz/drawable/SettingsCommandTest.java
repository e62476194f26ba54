package com.privenex.polarisoffice.entbiz.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solmetro.launcher.HostingApp;
import com.privenex.filemanager.home.SecOfficeHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 4: the launcher's Settings command, given while the home screen shows, opens the settings
 * screen. The launcher activity registers the command handler at start; the home screen registers
 * itself; the launch pad's settings button reaches the app through HostingApp.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCommandTest {

    @Test
    public void settingsCommandOnTheHomeScreenOpensSettings() {
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();

        HostingApp.getInstance().dispatchSettingsCommand();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(settings);
        assertEquals("com.privenex.filemanager.setting.SettingActivity", settings.intent.getComponent().getClassName());
        assertEquals(4117, settings.requestCode);
    }
}
