/*
 * Opens a word document with the engine shadowed and opens the editor's view options from menu
 * item 121. One test picks the no-margin entry, checks that the confirm button turns on only after
 * that change, and checks that confirming sends one INoMarginView call. The other test checks the
 * dialog's title text and that the title's row is no taller than the title itself. The calls list
 * is shared with the shadow and is cleared with the engine instances around every test.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The word editor's view options (menu item 121), the styled options dialog
 * DialogFactory.createOptions makes: confirm waits for a change, and the confirmed choice reaches the engine.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewOptionsDialogTest.ViewEngine.class)
public class ViewOptionsDialogTest {

    /**
     * Names of the view option calls the shadow received.
     */
    static final List<String> calls = new ArrayList<String>();

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        calls.clear();
    }

    @Test
    public void noMarginViewChosenInTheOptionsGoesToTheEngine() throws Exception {
        WordEditorFragment editor = (WordEditorFragment) EditToolPanelTest.openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();

        editor.onActionBarEvent(121);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be this options dialog, since any other dialog fails the cast.
        SpellCheckOptionsDialog options = (SpellCheckOptionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        assertFalse("nothing changed yet", options.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        ListView list = (ListView) options.findViewById(android.R.id.list);
        // The entry is found by its key rather than by a fixed index, so a change in item order
        // does not break the test.
        int noMargin = position(options, "NO_MARGIN_VIEW");
        // Clicking the list row sets the item's checked flag, which in turn enables confirm.
        shadowOf(list).performItemClick(noMargin);
        assertTrue(options.items.get(noMargin).checked);
        assertTrue(options.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(options.isShowing());
        // There is only one engine call, so confirming applied the changed option alone.
        assertEquals("[INoMarginView]", calls.toString());
    }

    // The options dialog's custom title shows "View options", with no empty strip beside it.
    @Test
    public void viewOptionsShowsItsTitle() throws Exception {
        WordEditorFragment editor = (WordEditorFragment) EditToolPanelTest.openWordDocument();
        editor.onActionBarEvent(121);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.titleText);
        assertEquals("View options", title.getText().toString());
        assertTrue(title.isShown());
        // Equal heights mean the title's parent holds nothing taller beside the title.
        assertEquals(title.getHeight(), ((View) title.getParent()).getHeight());
    }

    /**
     * Returns the index of the first item whose key matches. If none matches, it throws, and the
     * test fails with the key's name.
     */
    private static int position(SpellCheckOptionsDialog options, String key) {
        for (int i = 0; i < options.items.size(); i++) {
            if (options.items.get(i).key.equals(key)) {
                return i;
            }
        }
        throw new AssertionError(key + " not offered");
    }

    /** The engine records the view option it is asked to switch. */
    @Implements(EvNative.class)
    public static class ViewEngine extends EditToolPanelTest.CaretEngine {
        /**
         * Records the switch in place of the native call.
         */
        @Implementation
        protected void INoMarginView() {
            calls.add("INoMarginView");
        }
    }
}
