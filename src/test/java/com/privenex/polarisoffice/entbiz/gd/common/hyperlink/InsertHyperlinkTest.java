/*
 * Drives hyperlink insertion in the word editor under Robolectric, with LinkEngine standing in for
 * the native engine and recording what it is asked to link. Each test opens a word document,
 * switches its edit mode and sends menu event 24. It then fills in the phone dialog, or the tablet
 * screen, and checks the links recorded. Screens that the editor starts for a result are not
 * launched by Robolectric, so each test builds them from the captured intent and hands their
 * result back by hand. The static links list is shared with the shadow and reset around every
 * test.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.R;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * In the word editor the menu's hyperlink item opens the insert hyperlink dialog
 * with the marked text; the address typed there, or a bookmark picked from the document's bookmark
 * list, becomes the link.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InsertHyperlinkTest.LinkEngine.class)
public class InsertHyperlinkTest {

    /**
     * Static because Robolectric, not the test, creates the shadow instance; each
     * ISetHyperLinkInfo call appends one "text -> target" entry, in call order.
     */
    static final List<String> links = new ArrayList<String>();

    /**
     * Runs both before and after each test, so engine instances and recorded links never carry
     * over into the next test.
     */
    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        links.clear();
    }

    @Test
    public void typedAddressBecomesALinkOnTheMarkedText() throws Exception {
        EvBaseViewerFragment editor = EditToolPanelTest.openWordDocument();
        // The mode switch must come before the menu event; the idle that follows lets the posted
        // UI work finish.
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();

        // The context menu's item 24.
        ((WordEditorFragment) editor).handleMenuEvent(24);
        shadowOf(Looper.getMainLooper()).idle();

        // Under the default phone qualifiers the dialog is a fragment found by this tag; the
        // tablet test gets an activity instead.
        DialogFragment dialog = (DialogFragment) editor.getFragmentManager().findFragmentByTag("INSERT_HYPERLINK");
        assertNotNull(dialog);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        EditText text = (EditText) alert.findViewById(R.id.text);
        EditText url = (EditText) alert.findViewById(R.id.url);
        // The text field is filled from IGetMarkString, which LinkEngine answers with "solar
        // panels".
        assertEquals("the marked text", "solar panels", text.getText().toString());

        url.setText("www.example.com");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[solar panels -> http://www.example.com]", links.toString());
        // OK also dismisses the dialog.
        assertTrue(!alert.isShowing());
    }

    @Test
    public void bookmarkPickedFromTheListBecomesTheLinkTarget() throws Exception {
        EvBaseViewerFragment editor = EditToolPanelTest.openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        ((WordEditorFragment) editor).handleMenuEvent(24);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ((DialogFragment) editor.getFragmentManager().findFragmentByTag("INSERT_HYPERLINK")).getDialog();

        // The bookmark tab lists the document's bookmarks on a phone in their own screen.
        ((TabHost) alert.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The pick button only records a start-for-result intent, which the next line captures.
        alert.findViewById(ViewIds.wordBookmarkSelect).performClick();
        Activity word = editor.getActivity();
        ShadowActivity.IntentForResult list = shadowOf(word).getNextStartedActivityForResult();
        assertEquals(CommonBookmarkSelectListActivity.class.getName(), list.intent.getComponent().getClassName());

        // Built from the captured intent so that it sees the same extras the editor sent.
        CommonBookmarkSelectListActivity picker = Robolectric.buildActivity(CommonBookmarkSelectListActivity.class, list.intent).setup().get();
        ListView names = (ListView) picker.findViewById(android.R.id.list);
        // Two rows, from IGetBookmarkCount_Editor; row 1 is "summary" because
        // IGetBookmarkInfo_Editor returns it for any index but 0.
        assertEquals(2, names.getAdapter().getCount());
        shadowOf(names).performItemClick(1);
        picker.findViewById(ViewIds.actionBarPrimaryButton).performClick();
        // Confirming the pick finishes the picker and sets the result read on the next step.
        assertTrue(picker.isFinishing());

        // The pick comes back to the hyperlink dialog, whose OK links the marked text to it.
        shadowOf(word).receiveResult(list.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Delivering the result posts work, so the looper is idled before the button label is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("summary", ((Button) alert.findViewById(ViewIds.wordBookmarkSelect)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A bookmark name is passed as the target unchanged, with no scheme added, unlike a typed
        // address.
        assertEquals("[solar panels -> summary]", links.toString());
    }

    /**
     * The sw720dp qualifier gives tablet-sized resources, where the same menu event starts
     * InsertHyperlinkActivity instead of showing the dialog fragment.
     */
    @Test
    @Config(qualifiers = "sw720dp")
    public void onATabletTheBookmarkListOpensInTheHyperlinkScreen() throws Exception {
        EvBaseViewerFragment editor = EditToolPanelTest.openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Tablets insert the hyperlink in its own screen.
        ((WordEditorFragment) editor).handleMenuEvent(24);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        assertEquals(InsertHyperlinkActivity.class.getName(), started.intent.getComponent().getClassName());
        // The idle after setup lets the screen finish laying out its tabs before tab 1 is chosen.
        InsertHyperlinkActivity screen = Robolectric.buildActivity(InsertHyperlinkActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The bookmark tab's pick button lists the document's bookmarks in a dialog over that screen.
        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        screen.findViewById(ViewIds.wordBookmarkSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bookmark list is the most recent dialog, shown over the hyperlink screen rather than
        // in an activity of its own.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        ListView names = (ListView) list.findViewById(android.R.id.list);
        assertEquals(2, names.getAdapter().getCount());
        shadowOf(names).performItemClick(1);
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("summary", ((Button) screen.findViewById(ViewIds.wordBookmarkSelect)).getText().toString());

        // The screen's OK hands the link back to the editor, which links the marked text to the bookmark.
        screen.findViewById(ViewIds.actionBarPrimaryButton).performClick();
        assertTrue(screen.isFinishing());
        // The request intent is passed back so the editor matches this result to its hyperlink
        // request; only then does it call ISetHyperLinkInfo.
        shadowOf(editor.getActivity()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[solar panels -> summary]", links.toString());
    }

    /** The engine with words marked at the caret, no link there yet and two bookmarks. */
    @Implements(EvNative.class)
    public static class LinkEngine extends EditToolPanelTest.CaretEngine {
        @Implementation
        protected String IGetMarkString() {
            // Non-empty marked text is what makes the dialog and the screen prefill the link text.
            return "solar panels";
        }

        @Implementation
        protected int IGetBookmarkCount_Editor() {
            return 2;
        }

        @Implementation
        protected String IGetBookmarkInfo_Editor(int index) {
            // Index 0 gives "intro" and every other index "summary", matching the count of 2
            // above.
            return index == 0 ? "intro" : "summary";
        }

        @Implementation
        protected void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR link) {
            // Records only the text and the target of the link, which is all the tests compare.
            links.add(link.szHyperText + " -> " + link.szHyperLink);
        }
    }
}
