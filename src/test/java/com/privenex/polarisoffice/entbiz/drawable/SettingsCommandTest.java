package com.privenex.polarisoffice.entbiz.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solmetro.launcher.HostingApp;
import com.privenex.config.AppPaths;
import com.privenex.document.word.WordActivity;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

/**
 * The launcher's Settings command opens the settings screen from wherever the user is. The
 * launcher activity registers the command handler at start; the home screen and a document's
 * viewer register themselves; the launch pad's settings button reaches the app through HostingApp.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCommandTest {

    /** The launcher activity lets the user in for the whole test process; the next class starts locked, as a new process does (its screens got the launcher's coach mark over them). */
    @After
    public void lockTheContainer() throws Exception {
        com.privenex.good.GdAuthStateListener.getInstance().onLocked();
        com.solmetro.launcher.LauncherState.reset();
    }

    private static ShadowActivity.IntentForResult settingsCommand(ShadowActivity screen) {
        HostingApp.getInstance().dispatchSettingsCommand();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = screen.getNextStartedActivityForResult();
        assertNotNull(settings);
        assertEquals("com.privenex.filemanager.setting.SettingActivity", settings.intent.getComponent().getClassName());
        assertEquals(4117, settings.requestCode);
        return settings;
    }

    @Test
    public void settingsCommandOnTheHomeScreenOpensSettings() {
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();

        settingsCommand(shadowOf(home));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsCommandInADocumentOpensSettingsFromTheDocument() throws Exception {
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        SecureFileTree file = new SecureFileTree(AppPaths.documentsPath, "agenda.docx");
        file.getParentFile().mkdirs();
        try (OutputStream out = new PLFileOutputStream(file)) {
            out.write(new byte[] {80, 75, 3, 4});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class)
                .putExtra("INTCMD", 0).putExtra("key_filename", file.getAbsolutePath());
        ActivityController<WordActivity> document = Robolectric.buildActivity(WordActivity.class, intent).setup();
        try {
            ShadowActivity.IntentForResult settings = settingsCommand(shadowOf(document.get()));
            assertEquals(true, settings.intent.getBooleanExtra("key_interanl_mode", false));
        } finally {
            document.pause().stop().destroy();
            ActivityRegistry.getInstance().setFragment(null);
        }
    }
}
