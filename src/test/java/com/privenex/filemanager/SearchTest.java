/*
 * Drives the file browser under Robolectric through name searches of a folder that makeFiles
 * rebuilds before each test. The first query goes through the toolbar's search view and puts the
 * browser in search mode. Later queries go through the search mode's own view, and results are
 * read from the list inside the search result container. The helpers found, resultList and
 * suggestions read that list and the suggestion cursor, so each test can poll with waitFor until
 * background work lands. Other tests close the search mode, switch between list and grid, or tap
 * the search item, then check what the bar and list return to.
 */
package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Search the browser's folder by name (the search view, then the search action mode's result
 * list), open a found file, and get the earlier query offered as a suggestion.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The folder every test opens: makeFiles makes it again before each test.
     */
    private File dir;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        // Two names hold "plan" in different case, one at the top and one in Reports, so a "Plan"
        // search finds both only if it ignores case and goes into subfolders.
        dir = folder(storage("Find"));
        file(new File(dir, "plan.docx"), 300, 1000000L);
        file(new File(dir, "notes.txt"), 20, 2000000L);
        file(new File(dir, "Reports/Plan_q2.xlsx"), 200, 3000000L);
        file(new File(dir, "Reports/summary.txt"), 10, 4000000L);
    }

    @Test
    public void searchesByNameOpensAResultAndSuggestsTheQuery() throws Exception {
        FmFileTreeListActivity browser = openBrowser(dir);
        // The search item is looked up from this menu, so a missing menu fails here rather than as
        // a NullPointerException below.
        Menu menu = shadowOf(browser).getOptionsMenu();
        assertNotNull(menu);
        SearchView search = (SearchView) menu.findItem(ViewIds.searchMenuItem).getActionView();

        // A name nothing has: the "no result" panel.
        search.setQuery("zzz", true);
        // setQuery with submit true sends the query, and the panel appears only once the search
        // has run. The poll therefore waits for the panel to both exist and be visible.
        waitFor(() -> browser.findViewById(ViewIds.noResultLayout) != null
                && browser.findViewById(ViewIds.noResultLayout).getVisibility() == View.VISIBLE);

        // The search view of the search mode: the names holding "Plan", in any case, in the folder and below.
        SearchView inMode = browser.actionModeCallback.searchViewController.getSearchView();
        // The first submitted query put the browser into search mode, whose controller owns a
        // second SearchView; every later query in this test goes through it.
        inMode.setQuery("Plan", true);
        // Results arrive asynchronously, so the count is polled and the list is read once more for
        // the checks. Only membership is checked, not order; the toString message shows the list
        // on failure.
        waitFor(() -> found(browser).size() == 2);
        List<String> found = found(browser);
        assertTrue(found.toString(), found.contains(new File(dir, "plan.docx").getPath()));
        assertTrue(found.toString(), found.contains(new File(dir, "Reports/Plan_q2.xlsx").getPath()));

        // A tap on a result opens it.
        ListView results = resultList(browser);
        // A ListView has no child rows until it is measured and laid out. The tapped row's index
        // equals its place in found, which reads the adapter in position order.
        layout(results);
        int index = found.indexOf(new File(dir, "Reports/Plan_q2.xlsx").getPath());
        results.getChildAt(index).findViewById(ViewIds.itemLayout).performClick();
        Intent open = shadowOf(browser).getNextStartedActivity();
        // Started intents queue up, so entries without key_filename are dropped until the open
        // intent appears or the queue is empty.
        while (open != null && open.getStringExtra("key_filename") == null) {
            open = shadowOf(browser).getNextStartedActivity();  // the search view's own ACTION_SEARCH to the (singleTop) browser
        }
        assertNotNull(open);
        // The open intent carries the result's full path, the same value that
        // FmFileItem.getFullPath gives in found.
        assertEquals(new File(dir, "Reports/Plan_q2.xlsx").getPath(), open.getStringExtra("key_filename"));

        // The queries are kept: typing offers the matching earlier ones.
        inMode.setQuery("", false);
        // Submit false only types into the field. With the field empty the saved queries are
        // offered, so "Plan" shows once the suggestion cursor is loaded.
        waitFor(() -> suggestions(inMode).contains("Plan"));
        inMode.setQuery("pl", false);
        ShadowLooper.idleMainLooper();
        // "zzz" was also submitted earlier but does not hold "pl", so only "Plan" is left; "pl"
        // matching "Plan" shows the match ignores case.
        assertEquals("[Plan]", suggestions(inMode).toString());
        // Text no earlier query holds: the suggestions offered stay as they were.
        inMode.setQuery("plx", false);
        ShadowLooper.idleMainLooper();
        // The cursor read after "plx" is compared with the one read after "pl", so an empty
        // replacement cursor would fail here.
        assertEquals("[Plan]", suggestions(inMode).toString());
    }

    /** A search closed brings back the list with its SELECT ALL box, or the grid it was opened from. */
    @Test
    public void closedSearchBringsBackTheViewItLeft() throws Exception {
        FmFileTreeListActivity browser = openBrowser(dir);
        // The first pass runs in list mode. The grid menu item at the end of each pass toggles the
        // view, so the second pass checks grid mode.
        for (boolean grid : new boolean[] { false, true }) {
            ((SearchView) shadowOf(browser).getOptionsMenu().findItem(ViewIds.searchMenuItem).getActionView()).setQuery("Plan", true);
            waitFor(() -> found(browser).size() == 2);
            // Closing the search action mode is what should restore the earlier view; the looper
            // is idled so the restore runs before the checks.
            browser.actionModeCallback.finishActionMode();
            ShadowLooper.idleMainLooper();
            assertEquals(grid, browser.fileList.isGridMode());
            // The SELECT ALL box is looked up by id and is expected only in list mode.
            assertEquals(!grid, browser.findViewById(ViewIds.select_all_check) != null);
            browser.onOptionsItemSelected(shadowOf(browser).getOptionsMenu().findItem(com.privenex.polarisoffice.entbiz.R.id.gridViewMenuItem));
            ShadowLooper.idleMainLooper();
        }
    }

    /** After a search closes the bar reads My files with SEARCH again, not an empty search field. */
    @Test
    public void closedSearchGivesTheBarBack() throws Exception {
        FmFileTreeListActivity browser = openBrowser(dir);
        // A finger on the search item expands its action view before the query is sent, unlike the
        // other tests, which set the query directly.
        fingerTap(browser, browser.findViewById(ViewIds.searchMenuItem));
        SearchView search = (SearchView) shadowOf(browser).getOptionsMenu().findItem(ViewIds.searchMenuItem).getActionView();
        search.setQuery("Plan", true);
        waitFor(() -> found(browser).size() == 2);
        browser.actionModeCallback.finishActionMode();
        ShadowLooper.idleMainLooper();
        // The search item's action view must be collapsed again, or the bar would still show the
        // search field instead of the title.
        assertEquals(false, shadowOf(browser).getOptionsMenu().findItem(ViewIds.searchMenuItem).isActionViewExpanded());
        assertEquals("My files", browser.getTitle().toString());
    }

    /** A finger on SEARCH after a search gives the bar's field its focus again, which enters search mode. */
    @Test
    public void focusedSearchFieldEntersSearchMode() throws Exception {
        FmFileTreeListActivity browser = openBrowser(dir);
        fingerTap(browser, browser.findViewById(ViewIds.searchMenuItem));
        ((SearchView) shadowOf(browser).getOptionsMenu().findItem(ViewIds.searchMenuItem).getActionView()).setQuery("Plan", true);
        waitFor(() -> found(browser).size() == 2);
        browser.actionModeCallback.finishActionMode();
        // No looper idle comes between closing the mode and this tap, so the tap lands right after
        // finishActionMode.
        fingerTap(browser, browser.findViewById(ViewIds.searchMenuItem));
        assertTrue(browser.searchMode);
    }

    /** While searching, the bar's title reads whole beside the field or leaves the field the room. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void searchTitleIsNotCut() throws Exception {
        // Native graphics mode measures text for real, so the ellipsis count on the title's layout
        // reflects the actual width.
        FmFileTreeListActivity browser = openBrowser(dir);
        ((SearchView) shadowOf(browser).getOptionsMenu().findItem(ViewIds.searchMenuItem).getActionView()).setQuery("Plan", true);
        waitFor(() -> found(browser).size() == 2);
        android.widget.TextView title = (android.widget.TextView) browser.getWindow().getDecorView()
                .findViewById(android.content.res.Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
        assertEquals("Search in My files", title.getText().toString());
        // Passes when the title is hidden, leaving the field the room, or when its first line is
        // not ellipsized.
        assertTrue("title cut", !title.isShown() || title.getLayout().getEllipsisCount(0) == 0);
    }

    /** A query sent while the last search still walks the folders shows its own files only. */
    @Test
    public void newQueryWhileSearchingShowsOnlyItsFiles() throws Exception {
        File old = folder(new File(dir, "Old"));
        // Ten thousand matching names keep a "Plan" search busy long enough for the next query to
        // arrive while it still runs.
        for (int i = 0; i < 10000; i++) {
            new SecureFileTree(old.getPath(), "plan" + i + ".txt").createNewFile();
        }
        FmFileTreeListActivity browser = openBrowser(dir);
        ((SearchView) shadowOf(browser).getOptionsMenu().findItem(ViewIds.searchMenuItem).getActionView()).setQuery("zzz", true);
        waitFor(() -> browser.findViewById(ViewIds.noResultLayout) != null
                && browser.findViewById(ViewIds.noResultLayout).getVisibility() == View.VISIBLE);
        SearchView inMode = browser.actionModeCallback.searchViewController.getSearchView();
        inMode.setQuery("Plan", true);
        // Sent right after "Plan", with no wait between them, so the first search is still walking
        // Old.
        inMode.setQuery("notes", true);
        // Waits until no thread is in a KeywordSearchTask frame, so late results from "Plan" would
        // already have reached the list before the exact check.
        waitFor(() -> !searching() && found(browser).contains(new File(dir, "notes.txt").getPath()));
        assertEquals("[" + new File(dir, "notes.txt").getPath() + "]", found(browser).toString());
    }

    /**
     * Scans a snapshot of every live thread's stack and answers true if any frame's class name
     * ends with KeywordSearchTask. A task that is queued but not yet running on a thread is not
     * seen.
     */
    private static boolean searching() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith("KeywordSearchTask")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ListView resultList(FmFileTreeListActivity browser) {
        LinearLayout container = (LinearLayout) browser.findViewById(ViewIds.searchResultContainer);
        // The result ListView is the container's first child; null when the container is absent or
        // empty, which found turns into an empty list.
        return container == null || container.getChildCount() == 0 ? null : (ListView) container.getChildAt(0);
    }

    /**
     * Full paths of the result adapter's items, in adapter order, as FmFileItem values; empty
     * while there is no result list.
     */
    private static List<String> found(FmFileTreeListActivity browser) {
        List<String> paths = new ArrayList<String>();
        ListView list = resultList(browser);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            paths.add(((FmFileItem) list.getAdapter().getItem(i)).getFullPath());
        }
        return paths;
    }

    private static List<String> suggestions(SearchView search) {
        List<String> texts = new ArrayList<String>();
        // No adapter, no cursor, or a closed cursor all give an empty list.
        Cursor cursor = search.getSuggestionsAdapter() == null ? null : search.getSuggestionsAdapter().getCursor();
        // The loop ends when moveToPosition fails past the last row. Each row's text comes from
        // the display1 column.
        for (int i = 0; cursor != null && !cursor.isClosed() && cursor.moveToPosition(i); i++) {
            texts.add(cursor.getString(cursor.getColumnIndex("display1")));
        }
        return texts;
    }

    /**
     * An exact 1080 by 1920 measure and layout pass, so the list creates child rows that can be
     * clicked.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
