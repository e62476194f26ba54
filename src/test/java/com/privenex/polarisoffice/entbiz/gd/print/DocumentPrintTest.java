package com.privenex.polarisoffice.entbiz.gd.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 9, job 5: printing an open word document hands the system print framework an adapter
 * (DocumentController -> ModeController) that has the engine export the pages as PDF and writes
 * that PDF into the print job's file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DocumentPrintTest.PdfEngine.class)
public class DocumentPrintTest {

    static final byte[] PDF = "%PDF-1.4 page 1".getBytes();
    static final List<String> exports = new ArrayList<String>();

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        exports.clear();
    }

    @Test
    public void printMenuWritesTheEnginesPdfIntoThePrintJob() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();

        // The menu's print item.
        editor.onActionBarEvent(81);
        shadowOf(Looper.getMainLooper()).idle();
        Object controller = ReflectionHelpers.getField(DocumentController.getInstance(), "controller");
        assertTrue(controller instanceof ExportRangeAdapter);
        PrintDocumentAdapter adapter = (PrintDocumentAdapter) controller;

        // What the print framework does with the adapter.
        adapter.onStart();
        final PrintDocumentInfo[] laidOut = new PrintDocumentInfo[1];
        adapter.onLayout(null, new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build(),
                new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        laidOut[0] = info;
                    }
                }, null);
        assertEquals(1, laidOut[0].getPageCount());

        File job = File.createTempFile("job", ".pdf");
        final PageRange[][] written = new PageRange[1][];
        adapter.onWrite(new PageRange[] { PageRange.ALL_PAGES },
                ParcelFileDescriptor.open(job, ParcelFileDescriptor.MODE_READ_WRITE),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("all pages", 1, exports.size());
        assertEquals(PageRange.ALL_PAGES, written[0][0]);
        assertArrayEquals(PDF, Files.readAllBytes(job.toPath()));
    }

    /** The engine writes the PDF where it is asked to and reports the save as done. */
    @Implements(EvNative.class)
    public static class PdfEngine extends EditToolPanelTest.CaretEngine {
        @Implementation
        protected void IExportPDF(String path, int nPageCount, int[] pages, int nType, int nOption, boolean bWithAnnot) throws Exception {
            exports.add(path);
            PLFileOutputStream out = new PLFileOutputStream(new SecureFileTree(path));
            out.write(PDF);
            out.close();
            final Object engine = ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(engine, "OnSaveDoc", ClassParameter.from(int.class, 0),
                            ClassParameter.from(java.nio.ByteBuffer.class, null), ClassParameter.from(String.class, null));
                }
            });
        }
    }
}
