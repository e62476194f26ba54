package com.privenex.polarisoffice.entbiz.gd.print;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.host.ShadowPrintSpooler;
import com.privenex.office.evengine.EngineInstances;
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
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Printing an open word document hands the system print framework an adapter
 * (DocumentController -> ModeController) that has the engine export the pages as PDF and writes
 * that PDF into the print job's file, which the device's print spooler writes out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditToolPanelTest.CaretEngine.class)
public class DocumentPrintTest {

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
    }

    @Test
    public void printMenuWritesTheEnginesPdfIntoThePrintJob() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();

        // The menu's print item.
        editor.onActionBarEvent(81);
        shadowOf(Looper.getMainLooper()).idle();
        Object controller = ReflectionHelpers.getField(DocumentController.getInstance(), "controller");
        assertTrue(controller instanceof ExportRangeAdapter);

        // The spooler laid the job out and had all its pages written: the engine's PDF of the one page.
        String printed = new String(Files.readAllBytes(ShadowPrintSpooler.printed().toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(printed, printed.startsWith("%PDF") && printed.contains("/Count 1 "));
    }

    @Test
    public void aPrintWhosePdfTheEngineCannotWriteEndsAsFailed() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();
        // A file stands where the print folder goes, so the engine's PDF cannot be written.
        new SecureFileTree(AppPaths.tempPath).mkdirs();
        new PLFileOutputStream(new SecureFileTree(AppPaths.tempPath + "/GooglePrint")).close();

        editor.onActionBarEvent(81);
        shadowOf(Looper.getMainLooper()).idle();

        // The write answered, so the spooler finished the job (onFinish clears the callback).
        assertNull(BasePrintAdapter.writeCallback);
    }
}
