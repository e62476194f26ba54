/*
 * Opens a word document in the editor with the engine's native calls shadowed, triggers the
 * editor's export action and drives the export screen it starts. In the first test a name and the
 * pdf type are entered, the screen's result is fed back to the editor, and the write path the
 * shadow recorded is checked. The second test puts a file in the documents folder first and checks
 * the screen's hint. The shadow and the tests share the static saves list, so every test starts
 * and ends with the engine instances dropped and the list emptied.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The export screen (SecExportActivity, an ExportActivity with ExportFragment) opened from an open
 * document takes a file name and hands the editor the target, which the engine writes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExportScreenTest.ExportEngine.class)
public class ExportScreenTest {

    /**
     * Paths the shadowed engine was asked to write to, in call order. The list is static because
     * Robolectric creates the shadow instance, not the test.
     */
    static final List<String> saves = new ArrayList<String>();

    /**
     * Runs both before and after each test, so neither engine instances nor recorded paths carry
     * over from one test to the next.
     */
    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        saves.clear();
    }

    @Test
    public void exportScreenNamesThePdfTheEngineWrites() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();

        // The menu's export item.
        editor.onActionBarEvent(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the activity the editor started for a result. Its intent carries the request code
        // that the result must be returned with later.
        ShadowActivity.IntentForResult started = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        // The container's editor exports through its own screen.
        assertEquals(SecExportActivity.class.getName(), started.intent.getComponent().getClassName());

        // The screen is built from the editor's own intent, so whatever extras the editor put in
        // reach it.
        ExportActivity screen = Robolectric.buildActivity(SecExportActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(ViewIds.export_name_edit)).setText("report");
        // The type is picked from the extension button's dropdown: pdf.
        screen.findViewById(ViewIds.export_extension_button).performClick();
        // The dropdown opened by the click is the application's most recent popup window.
        PopupWindow types = shadowOf(screen.getApplication()).getLatestPopupWindow();
        GridLayout grid = (GridLayout) types.getContentView().findViewById(ViewIds.dropdown_grid);
        Button pdf = (Button) grid.getChildAt(0).findViewById(ViewIds.dropdown_item_button);
        // The first grid cell must be the pdf entry, otherwise the clicks below would pick another
        // type.
        assertEquals("pdf", pdf.getText().toString());
        pdf.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(ViewIds.actionBarPrimaryButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Hands the screen's result code and data back to the editor as if the system had
        // delivered them, matched to the original request.
        shadowOf(editor.getActivity()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // Both shadowed write methods append to saves, so exactly one entry means the engine was
        // asked to write once. The list is printed if the check fails.
        assertEquals(saves.toString(), 1, saves.size());
        // The written path ends in the typed name plus the picked extension: report with pdf gives
        // /report.pdf.
        assertTrue(saves.get(0), saves.get(0).endsWith("/report.pdf"));
    }

    /** A name that exists in the folder turns export off and says so. */
    @Test
    public void exportScreenSaysTheNameExists() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();
        // An empty letter.pdf is created in the documents folder before the screen opens. No name
        // is typed, so the check runs on the name field as the screen leaves it, with pdf picked
        // below.
        new PLFileOutputStream(new SecureFileTree(AppPaths.documentsPath + "/letter.pdf")).close();
        editor.onActionBarEvent(2);
        shadowOf(Looper.getMainLooper()).idle();
        ExportActivity screen = Robolectric.buildActivity(SecExportActivity.class, shadowOf(editor.getActivity()).getNextStartedActivityForResult().intent).setup().get();
        screen.findViewById(ViewIds.export_extension_button).performClick();
        GridLayout grid = (GridLayout) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.dropdown_grid);
        grid.getChildAt(0).findViewById(ViewIds.dropdown_item_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView hint = (TextView) screen.findViewById(ViewIds.export_hint_text);
        // isShown is true only when the hint and every parent up the hierarchy are visible.
        assertTrue(hint.isShown());
        assertEquals(screen.getString(StringIds.existingFileMessage), hint.getText().toString());
    }

    /** The engine records where it is asked to write the document. */
    @Implements(EvNative.class)
    public static class ExportEngine extends EditToolPanelTest.CaretEngine {
        /**
         * Takes the place of the native pdf export: only the target path is recorded, and nothing
         * is written.
         */
        @Implementation
        protected void IExportPDF(String path, int nPageCount, int[] pages, int nType, int nOption, boolean bWithAnnot) {
            saves.add(path);
        }

        /**
         * A document save lands in the same list, so a save made instead of an export would also
         * show up in the size check.
         */
        @Implementation
        protected void ISaveDocument(String path, int nType) {
            saves.add(path);
        }
    }
}
