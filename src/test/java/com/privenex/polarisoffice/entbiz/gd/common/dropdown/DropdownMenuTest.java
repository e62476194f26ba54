/*
 * Builds a plain activity holding a button and a text field, and attaches the word editor's
 * file-type dropdown to them. It opens the dropdown from the button and picks the second item. The
 * checks cover the popup's two items, the selection state of the anchor and the item while the
 * menu is open and after the pick, and that the listener got the item exactly once.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.document.word.popup.SupportedFileTypes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropdownMenuTest {

    /** The word editor's file-type dropdown: tapping the anchor opens it, tapping "txt" picks it. */
    @Test
    public void anchorOpensTheItemsAndAPickedItemReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button anchor = new Button(activity);
        EditText field = new EditText(activity);
        root.addView(anchor);
        root.addView(field);
        activity.setContentView(root);

        final List<String> picked = new ArrayList<String>();
        SupportedFileTypes menu = new SupportedFileTypes(activity);
        // The anchor opens the menu on click, picked items go to the listener, and the text field
        // is handed in with them.
        menu.attach(anchor, new ItemSelectListener() {
            @Override
            public void onItemSelected(String item) {
                picked.add(item);
            }
        }, field);

        anchor.performClick();
        assertTrue(menu.isShowing());
        // The anchor stays selected while the menu is open.
        assertTrue(anchor.isSelected());

        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridLayout grid = (GridLayout) popup.getContentView().findViewById(ViewIds.dropdown_grid);
        // There are two items, with txt in the second cell.
        assertEquals(2, grid.getChildCount());
        Button txt = (Button) grid.getChildAt(1).findViewById(ViewIds.dropdown_item_button);
        assertEquals("txt", txt.getText().toString());
        txt.performClick();

        assertEquals(1, picked.size());
        assertEquals("txt", picked.get(0));
        // Picking an item closes the menu, deselects the anchor and marks the picked button as
        // selected.
        assertFalse(menu.isShowing());
        assertFalse(anchor.isSelected());
        assertTrue(txt.isSelected());
    }
}
