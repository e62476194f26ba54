/*
 * The tests check the Word editor's file info dialog. Each opens a Word document through
 * EditToolPanelTest's helper, with SummaryEngine shadowing the native engine, fires action bar
 * code 87 and reads the rows of the FILE_INFO_EDIT dialog. SummaryEngine fills the engine's
 * summary and word-count structures with fixed numbers, so every count asserted traces back to it.
 * The second test first stores a summary in ThumbnailCache, so each row shows whether it reads the
 * cache or the engine. freshEngine runs before and after each test.
 */
package com.privenex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.dialog.FileInfoEditDialog;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;
import com.privenex.thumbnail.ThumbnailCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The document's file info (function code 87) shows the open file's name, type,
 * folder and the engine's page and word counts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileInfoScreenTest.SummaryEngine.class)
public class FileInfoScreenTest {

    @Before
    @After
    public void freshEngine() {
        // Dropping the engine instances on both sides means a test neither starts on nor leaves
        // behind an engine made under another test's shadow.
        EngineInstances.drop();
    }

    @Test
    public void fileInfoShowsTheDocumentAndItsCounts() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();

        editor.onActionBarEvent(87);
        // Fragment transactions commit asynchronously on the main thread, so the looper is idled
        // before the dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment info = (DialogFragment) editor.getFragmentManager().findFragmentByTag("FILE_INFO_EDIT");
        assertTrue(info instanceof FileInfoEditDialog);
        Dialog dialog = info.getDialog();
        assertTrue(dialog.isShowing());

        // Every shown value ends in a no-break space (U+00A0), so each expected string includes
        // it.
        assertEquals("letter.docx\u00a0", ((TextView) dialog.findViewById(ViewIds.fileInfoName)).getText().toString());
        assertEquals("3\u00a0", value(dialog, ViewIds.fileInfoPage));
        assertEquals("120\u00a0", value(dialog, ViewIds.fileInfoWords));
        assertEquals("14\u00a0", value(dialog, ViewIds.fileInfoLine));
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.fileInfoWords).getVisibility());
        // The shown path is also the failure message, so a failing run prints the folder actually
        // displayed.
        assertTrue(value(dialog, ViewIds.fileInfoPath), value(dialog, ViewIds.fileInfoPath).contains("documents"));
    }

    /**
     * A document saved before has its summary in the thumbnail cache: the title comes from there,
     * while the page and word counts and the author are the open document's, as the engine gives them.
     */
    @Test
    public void theEnginesCountsWinOverTheCachedSummary() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();
        // As the last save of the document stored it.
        ThumbnailCache.getInstance(editor.getActivity().getApplicationContext());
        // The cached names Bob and Carl and the numbers 9 and 999 all differ from SummaryEngine's
        // values, so each assertion below shows which source its row reads.
        ThumbnailCache.saveThumbnail(editor.getDocumentConfig().getFilePath(), new byte[] { 1 }, "Solar report", "Bob", "Carl", 9, 999);

        editor.onActionBarEvent(87);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) editor.getFragmentManager().findFragmentByTag("FILE_INFO_EDIT")).getDialog();

        assertEquals("Solar report\u00a0", value(dialog, ViewIds.fileInfoTitle));
        // "Ann" is SummaryEngine's author, not either name stored in the cache.
        assertEquals("Ann\u00a0", value(dialog, ViewIds.fileInfoAuthor));
        assertEquals("3\u00a0", value(dialog, ViewIds.fileInfoPage));
        assertEquals("120\u00a0", value(dialog, ViewIds.fileInfoWords));
    }

    private static String value(Dialog dialog, int rowId) {
        // Each row is a container view whose text sits in a child with id fileInfoValue, so the
        // lookup goes to the row first and then to that child.
        return ((TextView) dialog.findViewById(rowId).findViewById(ViewIds.fileInfoValue)).getText().toString();
    }

    /** The engine with a three-page document of 120 words on 14 lines. */
    @Implements(EvNative.class)
    public static class SummaryEngine extends EditToolPanelTest.CaretEngine {
        @Implementation
        protected void IGetSummaryData(EV.SUMMARY_DATA data) {
            // The caller's structure is filled in place; nothing is returned, and fields not set
            // here keep whatever the caller put in them.
            data.nPage = 3;
            data.nWords = 120;
            data.szAuthor = "Ann";
        }

        @Implementation
        protected boolean IGetWordCountStatistics(boolean bIncludeNotes, EV.WORD_COUNT_STATISTICS statistics) {
            // The word count matches nWords above, so the words row reads 120 whichever of the two
            // calls feeds it; the line count 14 is set only here.
            statistics.nWordCnt = 120;
            statistics.nLineCnt = 14;
            return true;
        }
    }
}
