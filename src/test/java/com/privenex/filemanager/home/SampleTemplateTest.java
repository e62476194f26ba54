package com.privenex.filemanager.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.privenex.base.file.FileInfo;
import com.privenex.common.AppPaths;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.RecentFileManager;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.porting.SecureFileInputStream;
import com.privenex.porting.SecureFileTree;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen's sample templates and the sample documents come from the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleTemplateTest {

    @Test
    public void sampleTemplateOpensAsNewDocumentFromItsAsset() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The app's folders are fixed when their classes load (AppPaths.appDataDir): after other
        // test classes that is an earlier test's data folder, which this test's container lacks.
        new SecureFileTree(AppPaths.appDataDir).mkdirs();
        // What the splash screen (SplashWaitRunnable) loads before home.
        FileIconRegistry.getInstance(app);
        TemplateRegistry.getInstance(app);
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // With no recent documents the grid holds the three sample templates (empty directory).
        int docx = -1;
        for (int i = 0; i < home.recentFiles.size(); i++) {
            FileInfo info = (FileInfo) home.recentFiles.get(i);
            if (info.directory.equals("") && info.extension.equals("docx")) {
                docx = i;
            }
        }
        assertTrue(docx >= 0);

        OfficeHomeActivity.openRecentFile(home, docx);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(3, open.getIntExtra("INTCMD", 0));
        File template = new File(open.getStringExtra("key_template_file"));
        assertArrayEquals(asset(app, "templates/blank_eng.docx"), read(new SecureFileInputStream(template.getPath())));

        // The recent list copies the sample documents into the guide folder.
        RecentFileManager.getInstance().refreshRecentList(app);
        File sample = new File(FileManagerConfig.GUIDE_EN_DIR, "Sample_sheet.xlsx");
        assertArrayEquals(asset(app, "guide/en/Sample_sheet.xlsx"), read(new SecureFileInputStream(sample.getPath())));
    }

    private static byte[] asset(Application app, String name) throws IOException {
        return read(app.getAssets().open(name));
    }

    // The file store is the container's: its files are read through its stream.
    private static byte[] read(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = stream) {
            byte[] buffer = new byte[1024];
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
        }
        return bytes.toByteArray();
    }
}
