/*
 * Opens a word document and registers a content provider that describes a picture with a name but
 * no local file path. It then feeds the editor a gallery result pointing at that picture. The test
 * checks that the editor shows its custom progress dialog with the expected message, then polls
 * until the background copy ends and the dialog closes. Engine instances are dropped before and
 * after the test, so each run opens its own document.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/**
 * A picture picked from a gallery that holds it only remotely is fetched in a worker
 * first, under the styled progress dialog DialogFactory.createCustomDialog makes; the dialog closes
 * when the worker ends.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditToolPanelTest.CaretEngine.class)
public class RemoteImageProgressTest {

    /**
     * Its authority matches the provider registered in the test, so queries for this uri reach
     * RemotePhotos.
     */
    static final Uri PHOTO = Uri.parse("content://com.example.photos/remote/7");
    /**
     * Five bytes give the copy some content to read. The resolver serves them for PHOTO.
     */
    static final byte[] PIXELS = { 1, 2, 3, 4, 5 };

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
    }

    @Test
    public void remotePictureIsCopiedUnderTheProgressDialog() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();
        Activity activity = editor.getActivity();
        Robolectric.setupContentProvider(RemotePhotos.class, "com.example.photos");
        // Registers these bytes as the stream returned when PHOTO is opened, since the provider
        // itself serves no files.
        shadowOf(activity.getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(PIXELS));

        // The gallery's answer to the insert-picture request (17): a picture it has no local file for.
        editor.onActionBarEvent(23);
        shadowOf(Looper.getMainLooper()).idle();
        // The result goes straight to the editor, with the same image type that the provider
        // reports.
        editor.onActivityResult(17, Activity.RESULT_OK, new Intent().setDataAndType(PHOTO, "image/png"));

        // The dialog is read before any idling, so it must already be showing when the result
        // handler returns.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomAlertDialog);
        assertEquals(activity.getString(StringIds.customAlertMessage),
                ((TextView) progress.findViewById(ViewIds.alertDialogMessage)).getText().toString());

        // The copy runs in its own thread; the dialog closes when it ends.
        long end = System.currentTimeMillis() + 10000;
        // Sleeping lets the worker thread run, and idling the main looper runs what it posts back,
        // such as closing the dialog. The ten-second limit ends the loop if the dialog never
        // closes, and the assertion below then fails.
        while (progress.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(progress.isShowing());
    }

    /** A photo app's provider: its pictures have a name but no local file (_data is empty). */
    public static class RemotePhotos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, OpenableColumns.DISPLAY_NAME });
            // The _data column is null, so the only thing the provider gives for the picture is
            // the display name sunset.png.
            cursor.addRow(new Object[] { null, "sunset.png" });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same type that the gallery result names.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
