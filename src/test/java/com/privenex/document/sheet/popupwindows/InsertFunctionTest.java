/*
 * Builds a bare activity with a fixed-size anchor view, opens the function list popup over it, and
 * follows one picked function from the search filter through the insert listener into the
 * recent-function store and back into the recent list. Every popup opened through open() reports
 * into the same inserted list, so the assertions read picks by index in the order they were made.
 */
package com.privenex.document.sheet.popupwindows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.document.sheet.functions.RecentFunctionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Insert a function: the function list popup the sheet editor opens over its fx button
 * (SimpleSheetFunctionListPopupWindow), filtered by the search text; the picked function goes to the
 * insert listener as a formula and is remembered in the recent functions, which the recent list
 * (mode 1) shows next time.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertFunctionTest {

    private Activity activity;
    private View anchor;
    /**
     * JUnit makes a new test instance per test method, so this list starts empty in each test.
     */
    private final ArrayList<String> inserted = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        anchor = new View(activity);
        // The anchor is sized 100 by 40 and attached through the content view so the popup has a
        // laid-out view to show against.
        root.addView(anchor, 100, 40);
        activity.setContentView(root);
    }

    /**
     * Mode 0 is the full function list and mode 1 the recent list; the listener is set before
     * show() so no pick can be missed.
     */
    private SimpleSheetFunctionListPopupWindow open(int mode) {
        SimpleSheetFunctionListPopupWindow popup = new SimpleSheetFunctionListPopupWindow(activity, anchor, mode);
        popup.setInsertListener(new StringSelectionListener() {
            @Override
            public void onSelected(String result) {
                inserted.add(result);
            }
        });
        popup.show();
        return popup;
    }

    @Test
    public void searchPickAndRecent() {
        SimpleSheetFunctionListPopupWindow popup = open(0);
        assertTrue(popup.isShowing());
        // The unfiltered group count, used as the upper bound the filtered count must stay under.
        int all = popup.expandableList.getExpandableListAdapter().getGroupCount();

        // The filter applies as soon as the text is set, with no looper idling; "su" must leave at
        // least one group but fewer than all, each title starting with "su" in any case.
        popup.searchField.setText("su");
        int shown = popup.expandableList.getExpandableListAdapter().getGroupCount();
        assertTrue(shown > 0 && shown < all);
        for (int i = 0; i < shown; i++) {
            String title = (String) ((TreeMap) popup.expandableList.getExpandableListAdapter().getGroup(i)).get("title");
            assertTrue(title, title.toLowerCase().startsWith("su"));
        }

        String picked = (String) ((TreeMap) popup.expandableList.getExpandableListAdapter().getGroup(0)).get("title");
        // Clicking position 0 picks the first filtered group; a title X is inserted as "=X(" and
        // the popup closes.
        popup.expandableList.performItemClick(null, 0, 0);
        assertEquals("=" + picked + "(", inserted.get(0));
        assertFalse(popup.isShowing());

        ArrayList<TreeMap<String, Object>> recent = new RecentFunctionStore(activity).getRecentFunctions();
        assertEquals(picked, recent.get(0).get("title"));

        // the recent list (the store starts with a few seeded functions) shows the pick first
        SimpleSheetFunctionListPopupWindow recentPopup = open(1);
        // The recent popup lists exactly the store's entries, the pick first, and searching its
        // full title leaves one group.
        assertEquals(recent.size(), recentPopup.expandableList.getExpandableListAdapter().getGroupCount());
        assertEquals(picked, ((TreeMap) recentPopup.expandableList.getExpandableListAdapter().getGroup(0)).get("title"));
        recentPopup.searchField.setText(picked);
        assertEquals(1, recentPopup.expandableList.getExpandableListAdapter().getGroupCount());
    }
}
