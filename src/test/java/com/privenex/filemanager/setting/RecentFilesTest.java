/*
 * Checks that documents recorded as recent come back from the recent-files content provider, and
 * that the clear row of the settings screen empties it. The setup writes two files under external
 * storage and records each one through RecentFileUtil. The tests then read the provider's "intent"
 * column through query. openSettings follows the path a user takes: home activity, menu popup,
 * then the settings entry. It builds SettingActivity from the intent the home started, because
 * Robolectric records started activities but never launches them.
 */
package com.privenex.filemanager.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The recent documents other apps read through the recent-files provider (RecentFileCP),
 * cleared from the settings screen the home screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {

    /**
     * This is the address of the provider's table. Appending a segment to it gives a single-entry
     * address, which the first test expects to list no rows.
     */
    private static final Uri RECENT = Uri.parse("content://com.privenex.polarisoffice.entbiz.gd/recent_files");

    private File plan;
    private File notes;

    @Before
    public void openDocuments() throws IOException {
        // Both registries are set up on the application before any activity is built by
        // openSettings.
        Application app = RuntimeEnvironment.getApplication();
        FileIconRegistry.getInstance(app);
        TemplateRegistry.getInstance(app);
        File docs = new File(Environment.getExternalStorageDirectory(), "Recent");
        // Creates the Recent folder before the two files are written into it.
        new SecureFileTree(docs.getPath()).mkdirs();
        plan = new File(docs, "plan.docx");
        notes = new File(docs, "notes.txt");
        for (File file : new File[] { plan, notes }) {
            try (PLFileOutputStream out = new PLFileOutputStream(file.getPath())) {
                // Each file gets 100 zero bytes, so it exists with a nonzero size when it is
                // recorded.
                out.write(new byte[100]);
            }
            // The editors record each document they open.
            RecentFileUtil.addOrUpdateFile(app, file.getPath());
        }
    }

    @Test
    public void providerListsRecentDocumentsUntilSettingsClearThem() {
        List<String> intents = query(RECENT);
        assertTrue(intents.toString(), intents.contains("polaris_office_recent://" + plan.getPath()));
        assertTrue(intents.toString(), intents.contains("polaris_office_recent://" + notes.getPath()));
        // A single entry's address lists nothing.
        assertEquals(0, query(Uri.withAppendedPath(RECENT, "plan.docx")).size());

        SettingActivity settings = openSettings();
        // The row stays -1 if no item has type 4. The loop has no break, so with several matches
        // the last one is kept.
        int row = -1;
        for (int i = 0; i < settings.items.size(); i++) {
            if (settings.items.get(i).type == 4) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        ((ListView) settings.findViewById(ViewIds.SETTING_LIST_LAYOUT_VIEW)).performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        // The clear row asks for confirmation first, and only the positive button of that dialog
        // clears the list.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirmation posted to the main looper before the provider is
        // queried again.
        ShadowLooper.idleMainLooper();

        assertEquals(0, query(RECENT).size());
        // After clearing, the clear row itself is shown disabled.
        assertFalse(settings.items.get(row).enabled);
    }

    /** A document a cloud sync saves is listed too. */
    @Test
    public void providerListsADocumentSavedBySync() throws IOException {
        File report = new File(plan.getParentFile(), "report.docx");
        try (PLFileOutputStream out = new PLFileOutputStream(report.getPath())) {
            out.write(new byte[10]);
        }
        // Records the file through saveFileInfo rather than addOrUpdateFile, passing the same
        // 10-byte size that was written and the file's timestamp.
        RecentFileUtil.saveFileInfo(RuntimeEnvironment.getApplication(), report.getPath(), 10L, report.lastModified(), "id-1", "");
        List<String> intents = query(RECENT);
        assertTrue(intents.toString(), intents.contains("polaris_office_recent://" + report.getPath()));
    }

    /** The home's menu button shows the settings entry; a tap on it opens the settings screen. */
    private static SettingActivity openSettings() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        DisplayUtil.updateClickTime();  // the home's buttons take one tap per second
        // Moves the main looper's clock on by one second so the menu tap is not dropped by the
        // click gate.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        home.findViewById(ViewIds.menuButton).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.popupList);
        // Position 0 of the popup list is the settings entry.
        menu.performItemClick(null, 0, 0);
        // The home starts settings for a result. Robolectric only records that intent, so the test
        // builds SettingActivity from it.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return settings;
    }

    private static List<String> query(Uri uri) {
        List<String> intents = new ArrayList<String>();
        // Try-with-resources closes the cursor. Every row adds the string in its "intent" column,
        // so the list size equals the row count.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                intents.add(cursor.getString(cursor.getColumnIndex("intent")));
            }
        }
        return intents;
    }
}
