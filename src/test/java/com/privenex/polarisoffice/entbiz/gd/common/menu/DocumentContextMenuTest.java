package com.privenex.polarisoffice.entbiz.gd.common.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.WordActivity;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.callback.EditPopupCallback;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * On an open word document a tap at the caret shows the editor's toolbar; its
 * "more" button opens the context menu built from the engine's edit state, and the item picked
 * there runs in the editor.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DocumentContextMenuTest.CaretEngine.class)
public class DocumentContextMenuTest {

    static final List<String> engineCalls = new ArrayList<String>();
    /** What the engine reports: caret mode (1 caret, 3 text selection) and the marked text. */
    static int caretMode;
    static String markedText;

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        engineCalls.clear();
        caretMode = 1;
        markedText = null;
    }

    @Test
    public void moreButtonOpensTheContextMenuAndItsItemRunsInTheEditor() throws Exception {
        EvBaseViewerFragment editor = openWordDocument();
        // The document opens for reading; the user turns to editing.
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.canEditText());

        // As the gesture handler does on a tap at the caret.
        EditPopupCallback callback = editor.getBaseView().getGestureProc().getSelectionModel();
        assertTrue(callback instanceof WordEditorMenu);
        EditToolbarPopup toolbar = (EditToolbarPopup) callback;
        toolbar.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("toolbar over the caret", toolbar.isShowing());
        View more = toolbar.getContentView().findViewById(5);
        assertNotNull("the context menu has items, so the toolbar offers more", more);

        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ContextMenuPopup menu = toolbar.panel;
        assertTrue(menu instanceof DocumentContextMenu);
        assertTrue(menu.isShowing());
        // Status bits 0x8000 and 0x10000 at the caret: the format copy and paste items.
        Button paste = (Button) menu.getContentView().findViewById(21);
        assertNotNull(paste);
        assertNotNull(menu.getContentView().findViewById(20));

        paste.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(engineCalls.contains("ISetFormCopyPaste 1"));
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.pasteMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
        assertFalse(toolbar.isShowing());
    }

    @Test
    public void selectedTextIsOfferedToTheWebSearch() throws Exception {
        caretMode = 3;
        EvBaseViewerFragment reader = openWordDocument();
        assertTrue("the document opens for reading", reader.canEditText());
        EditToolbarPopup toolbar = (EditToolbarPopup) reader.getBaseView().getGestureProc().getSelectionModel();

        // The engine marks the words from (60,80) to (260,100); nothing is marked yet.
        selectText(toolbar, "");
        assertTrue(toolbar.isShowing());
        assertNull("no search items without marked text", toolbar.getContentView().findViewById(5));
        toolbar.hide();

        selectText(toolbar, "solar panels");
        toolbar.getContentView().findViewById(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContextMenuPopup menu = toolbar.panel;
        assertNotNull("search", menu.getContentView().findViewById(81));
        menu.getContentView().findViewById(30).performClick();

        Intent search = shadowOf(reader.getActivity()).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SEARCH", search.getAction());
        assertEquals("solar panels", search.getStringExtra("query"));
        assertFalse(menu.isShowing());
    }

    @Test
    public void resizeItemOfASelectedLineOpensTheResizeDialogAndResizesTheLine() throws Exception {
        // On a phone the resize dialog opens over the document, with its keypad; the user types a width.
        android.app.AlertDialog resize = openLineResizeDialog();
        assertTrue(resize.isShowing());
        assertNotNull(resize.findViewById(ViewIds.keypad0));
        ((android.widget.EditText) resize.findViewById(ViewIds.resize_image_width_edit)).setText("40");
        resize.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 40 inches (the US locale's unit) in tenths of a millimetre.
        assertTrue(engineCalls.toString(), engineCalls.contains("ISetShapeProperty width 1016.0"));
    }

    /** OK with the width field emptied leaves the line as it is (it was resized to 0). */
    @Test
    public void resizeWithAnEmptyWidthLeavesTheLineAsItIs() throws Exception {
        android.app.AlertDialog resize = openLineResizeDialog();
        ((android.widget.EditText) resize.findViewById(ViewIds.resize_image_width_edit)).setText("");
        resize.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engineCalls.toString(), engineCalls.toString().contains("ISetShapeProperty"));
    }

    /** In edit mode the user taps a line (object type 9); its toolbar's more button, then Resize (34), opens the resize dialog. */
    private android.app.AlertDialog openLineResizeDialog() throws Exception {
        EvBaseViewerFragment editor = openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowEvNative.reportPickedObject(9, 100, 120, 200, 220);
        EditToolbarPopup toolbar = (EditToolbarPopup) editor.getBaseView().getGestureProc().getSelectionModel();
        toolbar.show();
        shadowOf(Looper.getMainLooper()).idle();
        toolbar.getContentView().findViewById(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        toolbar.panel.getContentView().findViewById(34).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The engine reports a text selection (object type 3) and the gesture handler shows the popup. */
    private static void selectText(EditToolbarPopup toolbar, String text) {
        markedText = text;
        ShadowEvNative.reportPickedObject(3, 60, 80, 260, 100);
        toolbar.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A .docx opened in the word editor as the launcher opens it. */
    private static EvBaseViewerFragment openWordDocument() throws Exception {
        // The application starts the engine interface before any screen runs.
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        MdmVendorPolicy.initSdkConfig();
        SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
        dir.mkdirs();
        SecureFileTree file = new SecureFileTree(dir, "letter.docx");
        PLFileOutputStream out = new PLFileOutputStream(file);
        out.write(new byte[] { 80, 75, 3, 4 });
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class);
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("key_auto_save_test", 0);
        WordActivity activity = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        DocumentFragment fragment = activity.getDocumentFragment();

        // The window gives the document view its surface (the host's stand-in).
        shadowOf(Looper.getMainLooper()).idle();
        return (EvBaseViewerFragment) fragment;
    }

    /** The engine with its caret (or selection) in the text: format copy/paste and undo possible. */
    @Implements(EvNative.class)
    public static class CaretEngine extends ShadowEvNative {
        @Implementation
        protected void IGetBWPOpInfo(EV.BWP_OP_INFO info) {
            info.nCaretMode = caretMode;
            info.nStatusOP = 0x8000 | 0x10000 | 0x400000;
        }

        @Implementation
        protected void IGetCaretInfo(EV.CARET_INFO info) {
            info.bCaret = 1;
            info.nX = 100;
            info.nY = 120;
            info.nWidth = 2;
            info.nHeight = 20;
        }

        @Implementation
        protected String IGetMarkString() {
            return markedText;
        }

        @Implementation
        protected void ISetShapeProperty(int type, boolean apply, EV.SHAPE_PROPERTY property) {
            EV.SHAPE_SIZE size = ReflectionHelpers.getField(property, "shapeSizeInfo");
            if (size != null)
                engineCalls.add("ISetShapeProperty width " + size.nWidth);
        }

        @Implementation
        protected void ISetFormCopyPaste(int mode) {
            engineCalls.add("ISetFormCopyPaste " + mode);
        }
    }
}
