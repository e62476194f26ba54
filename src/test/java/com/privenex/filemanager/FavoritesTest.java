/*
 * Robolectric tests for starring files from the browser's list and grid, for listing and sorting
 * them in the favourites screen, and for keeping a star when a file is renamed. Each test starts
 * from the folder built in makeFiles. It stars files through FmTestSupport helpers and checks the
 * result with FileDbManager.isStored on the full path. The favourites screen fills its list after
 * setup, so checks on that list poll through waitFor and shown. shown keeps only rows under this
 * test's folder and ignores any other stored favourites.
 */
package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Star files in the browser (the row's favourite area), list them in the favourites screen
 * the home screen opens, sort that list, unstar one.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * The test's folder under storage, made again before each test; path builds stored keys from
     * it.
     */
    private File dir;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        dir = folder(storage("Fav"));
        // A folder, so the test can show that a folder's favourite area stores nothing.
        folder(new File(dir, "Old"));
        file(new File(dir, "plan.docx"), 300, 1000000L);
        file(new File(dir, "sheet.xlsx"), 200, 3000000L);
        file(new File(dir, "notes.txt"), 20, 2000000L);
    }

    @Test
    public void starListSortAndUnstar() throws Exception {
        FmFileTreeListActivity browser = openBrowser(dir);
        star(browser, "plan.docx");
        star(browser, "sheet.xlsx");
        // A folder has no star: its favourite area does nothing.
        star(browser, "Old");
        // Stars are checked in the database by full path, not by the row's face.
        assertTrue(FileDbManager.isStored(path("plan.docx")));
        assertTrue(FileDbManager.isStored(path("sheet.xlsx")));
        assertFalse(FileDbManager.isStored(path("notes.txt")));
        assertFalse(FileDbManager.isStored(path("Old")));

        Intent open = fromHome(5);
        FmFavoriteFileListActivity favorites = Robolectric.buildActivity(FmFavoriteFileListActivity.class, open).setup().get();
        // The list fills after setup, so this waits for the last-starred file before the order is
        // read.
        waitFor(() -> shown(favorites).contains(path("sheet.xlsx")));
        List<String> shown = shown(favorites);
        // plan.docx was starred first, so in star order it comes before sheet.xlsx.
        assertTrue(shown.indexOf(path("plan.docx")) < shown.indexOf(path("sheet.xlsx")));
        assertFalse(shown.contains(path("notes.txt")));

        // Sort: the name again turns its order round.
        shadowOf(favorites).clickMenuItem(ViewIds.menuSort);
        // Lets the dialog fragment attach, so sortDialog can find it in the fragment manager.
        ShadowLooper.idleMainLooper();
        DialogFragment sort = sortDialog(favorites);
        ListView options = (ListView) sort.getDialog().findViewById(ViewIds.sortList);
        options.performItemClick(null, 1, 1);  // favourites list the star order first, then name
        sort.getDialog().findViewById(ViewIds.sortApplyButton).performClick();
        // After the sort, the two paths swap places: sheet.xlsx moves to 0 and plan.docx to 1.
        waitFor(() -> shown(favorites).indexOf(path("sheet.xlsx")) == 0);
        assertEquals(1, shown(favorites).indexOf(path("plan.docx")));

        // Unstar: plan.docx in the browser, sheet.xlsx by its star in the favourites list.
        star(browser, "plan.docx");
        assertFalse(FileDbManager.isStored(path("plan.docx")));
        assertTrue(FileDbManager.isStored(path("sheet.xlsx")));
        favoriteRow(favorites, path("sheet.xlsx")).findViewById(ViewIds.menuView).performClick();
        // Runs the click's queued work before the database is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(FileDbManager.isStored(path("sheet.xlsx")));
    }

    /** The row of path in the favourites list, laid out. */
    private static android.view.View favoriteRow(FmFavoriteFileListActivity activity, String path) {
        ListView list = activity.getFileListFragment().getListView();
        // Measuring and laying out at a fixed size creates the child row views; without this,
        // getChildCount would stay 0.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i shows adapter position firstVisible + i, so the cursor at that position is
            // the one for this row.
            Cursor row = (Cursor) list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
            if (path.equals(row.getString(row.getColumnIndex("path")))) {
                return list.getChildAt(i);
            }
        }
        // Only rows laid out in the 4000 px area are searched.
        throw new AssertionError(path + " not in the favourites list");
    }

    /** A finger on a grid cell's favourite stars the file, as the list's favourite area does (it did nothing). */
    @Test
    public void gridFavouriteStarsTheFile() {
        // A user who has seen the launcher's first-run coach mark: once the container is unlocked it covers the screen until tapped.
        com.solmetro.launcher.CoachMarks.markShown(1);
        FmFileTreeListActivity browser = openBrowser(dir);
        browser.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(ViewIds.gridViewMenuItem));
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup grid = (android.view.ViewGroup) ((android.view.ViewGroup) browser.findViewById(com.privenex.polarisoffice.entbiz.R.id.file_grid_layout)).getChildAt(0);
        // Cell index is taken from the name's position in names(browser), so grid children must
        // follow that order.
        android.view.View star = grid.getChildAt(names(browser).indexOf("plan.docx")).findViewById(ViewIds.favorite_button);
        fingerTap(browser, star);
        assertTrue(FileDbManager.isStored(path("plan.docx")));
        // Looks the cell up again after the tap, so the face checked is the one shown now.
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.favorite_checked, shadowOf(grid.getChildAt(names(browser).indexOf("plan.docx")).findViewById(ViewIds.favorite_button).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aRenamedFileKeepsItsStar() {
        FmFileTreeListActivity browser = openBrowser(dir);
        star(browser, "notes.txt");
        // A double-tap opens the row's inline rename editor.
        doubleTap(browser, "notes.txt");
        EditText edit = (EditText) row(browser, "notes.txt").findViewById(ViewIds.rename_edit);
        // Only the base name is typed; the expected "minutes.txt" shows the extension is kept.
        edit.setText("minutes");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertTrue(names(browser).toString(), names(browser).contains("minutes.txt"));
        // The star moves to the new path, and the old path is no longer stored.
        assertTrue(FileDbManager.isStored(path("minutes.txt")));
        assertFalse(FileDbManager.isStored(path("notes.txt")));
    }

    private String path(String name) {
        return new File(dir, name).getPath();
    }

    /**
     * Returns the first DialogFragment attached; it fails the test if there is none.
     */
    private static DialogFragment sortDialog(FmFavoriteFileListActivity activity) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no sort dialog");
    }

    /** The paths the favourites list shows, in order (of this test's folder). */
    private List<String> shown(FmFavoriteFileListActivity activity) {
        List<String> paths = new ArrayList<String>();
        ListAdapter adapter = activity.getFileListFragment().getListAdapter();
        // A null adapter means nothing has loaded yet; the empty list keeps waitFor polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            String path = row.getString(row.getColumnIndex("path"));
            // Filters by the folder's path prefix, so other favourites cannot shift the indexes
            // the test checks.
            if (path.startsWith(dir.getPath())) {
                paths.add(path);
            }
        }
        return paths;
    }
}
