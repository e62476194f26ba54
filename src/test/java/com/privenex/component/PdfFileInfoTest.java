/*
 * The test checks the PDF viewer's file info dialog. It sets up the engine interface and SDK
 * configuration and writes a minimal PDF header file into the container's documents folder. It
 * then starts PdfActivity with that path as a launcher intent would, fires code 87 and reads the
 * FILE_INFO_VIEW dialog. AuthorEngine extends ShadowEvNative and overrides only the author call,
 * so the author row's text comes from it. freshEngine drops engine instances before and after the
 * test.
 */
package com.privenex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.dialog.FileInfoViewDialog;
import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;


/**
 * The file info of a PDF (the viewer's function code 87 -> FileInfoViewDialog) names
 * the author the engine reads from the PDF and has no page or word count rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfFileInfoTest.AuthorEngine.class)
public class PdfFileInfoTest {

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
    }

    @Test
    public void pdfFileInfoShowsTheEnginesAuthor() throws Exception {
        // The engine is made with the application, under this test's shadow, before the activity
        // starts.
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        MdmVendorPolicy.initSdkConfig();
        SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
        dir.mkdirs();
        SecureFileTree file = new SecureFileTree(dir, "paper.pdf");
        PLFileOutputStream out = new PLFileOutputStream(file);
        // Only the eight header bytes are written, encoded as US-ASCII; nothing in the test reads
        // any body of the document.
        out.write("%PDF-1.4".getBytes("US-ASCII"));
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("key_auto_save_test", 0);
        ActivityController<PdfActivity> screen = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        DocumentFragment viewer = screen.get().getDocumentFragment();
        // Idling after setup lets the work posted while the document opens finish before the
        // action bar event is fired.
        shadowOf(Looper.getMainLooper()).idle();

        viewer.onActionBarEvent(87);
        shadowOf(Looper.getMainLooper()).idle();

        // The viewer's dialog is found under FILE_INFO_VIEW, not the editor's FILE_INFO_EDIT tag.
        DialogFragment info = (DialogFragment) viewer.getFragmentManager().findFragmentByTag("FILE_INFO_VIEW");
        assertTrue(info instanceof FileInfoViewDialog);
        Dialog dialog = info.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("paper.pdf\u00a0", ((TextView) dialog.findViewById(ViewIds.fileInfoName)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.fileInfoAuthor).getVisibility());
        // The author row stays visible, and its value carries the same trailing no-break space as
        // the name row.
        assertEquals("Dr. Sun\u00a0", ((TextView) dialog.findViewById(ViewIds.fileInfoAuthor).findViewById(ViewIds.fileInfoValue)).getText().toString());
        // GONE rather than INVISIBLE: the page and word rows take no space in the viewer's dialog.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.fileInfoPage).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.fileInfoWords).getVisibility());

        // The viewer closes with the dialog open.
        screen.pause().stop().destroy();
        // Idling after destroy runs anything posted while the dialog was still open, so an
        // exception from that teardown fails this test instead of a later one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine with a PDF whose author is Dr. Sun. */
    @Implements(EvNative.class)
    public static class AuthorEngine extends ShadowEvNative {
        @Implementation
        protected String IGetPDFAuthor() {
            return "Dr. Sun";
        }
    }
}
