package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The storage browser (FmFileTreeListActivity over UiLocalFileList and FileManagerOperator),
 * started as the home screen's storage button starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileBrowserTest {

    private File docs;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        docs = folder(storage("Docs"));
        folder(new File(docs, "Reports"));
        folder(new File(docs, "Letters"));
        file(new File(docs, "plan.docx"), 300, 1000000L);
        file(new File(docs, "notes.txt"), 20, 2000000L);
    }

    @Test
    public void listsTheFolderAndOpensAFileByTappingIt() {
        FmFileTreeListActivity activity = openBrowser(docs);
        assertEquals(docs.getPath(), activity.fileList.getCurrentPath());
        List<String> shown = names(activity);
        assertTrue(shown.toString(), shown.contains("Reports") && shown.contains("Letters")
                && shown.contains("plan.docx") && shown.contains("notes.txt"));

        // Tapping a folder enters it, ".." goes back; tapping a document hands it to the office launcher.
        tap(activity, "Reports");
        assertEquals(new File(docs, "Reports").getPath(), activity.fileList.getCurrentPath());
        tap(activity, "..");
        assertEquals(docs.getPath(), activity.fileList.getCurrentPath());

        // The view-mode item shows the same folder as a grid, and back as a list.
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.viewModeMenuItem));
        assertTrue(activity.fileList.isGridMode());
        assertEquals(shown, names(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.viewModeMenuItem));
        assertFalse(activity.fileList.isGridMode());

        tap(activity, "plan.docx");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity", started.getComponent().getClassName());
        assertEquals(new File(docs, "plan.docx").getPath(), started.getStringExtra("key_filename"));
    }

    /** In list mode each row shows its name, laid out on the phone's screen (the rows showed none). */
    @Test
    public void listRowsShowTheirNames() {
        FmFileTreeListActivity activity = openBrowser(docs);
        android.widget.ListView list = activity.fileList.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) list.getChildAt(i).findViewById(ViewIds.name_text);
            assertTrue(name.getText() + " is " + name.getWidth() + " wide", name.isShown() && name.getWidth() >= name.getPaint().measureText(name.getText().toString()));
        }
        assertTrue(list.getChildCount() > 0);
    }

    /** The grid fills the screen below the headers, so the cells' names show (it was one ".." cell tall). */
    @Test
    public void gridFillsItsAreaAndShowsTheNames() throws IOException {
        file(new File(docs, "Reports/budget.xlsx"), 200, 1000000L);
        file(new File(docs, "Reports/old.txt"), 20, 0L);
        FmFileTreeListActivity activity = openBrowser(new File(docs, "Reports"));
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.viewModeMenuItem));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.ViewGroup area = (android.view.ViewGroup) activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.file_grid_layout);
        android.view.ViewGroup grid = (android.view.ViewGroup) area.getChildAt(0);
        assertEquals(area.getHeight(), grid.getHeight());
        android.view.View name = grid.getChildAt(names(activity).indexOf("budget.xlsx")).findViewById(ViewIds.name_text);
        int[] gridAt = new int[2], nameAt = new int[2];
        grid.getLocationInWindow(gridAt);
        name.getLocationInWindow(nameAt);
        assertTrue(name.isShown() && nameAt[1] + name.getHeight() <= gridAt[1] + grid.getHeight());
        // ".." and old.txt (no date, "----/--/--" on one line) stand as tall as budget.xlsx (shorter before, the next row over them).
        for (String dateless : new String[] { "..", "old.txt" })
            assertEquals(dateless, grid.getChildAt(names(activity).indexOf("budget.xlsx")).getHeight(), grid.getChildAt(names(activity).indexOf(dateless)).getHeight());
    }

    /** A grid cell's favourite and more buttons show the list's faces, not blank squares; FAVORITE, MORE and ACTION show whole in portrait and landscape (in portrait ACTION was a 26 px sliver). */
    @Test
    public void gridCellButtonsShowTheListsFaces() {
        org.robolectric.android.controller.ActivityController<FmFileTreeListActivity> controller = org.robolectric.Robolectric.buildActivity(FmFileTreeListActivity.class, browserIntent(docs)).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        FmFileTreeListActivity activity = controller.get();
        android.view.ViewGroup grid = showGrid(activity);
        android.view.View cell = grid.getChildAt(names(activity).indexOf("plan.docx"));
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.favorite_unchecked, shadowOf(cell.findViewById(ViewIds.favorite_button).getBackground()).getCreatedFromResId());
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.more_normal, shadowOf(cell.findViewById(ViewIds.more_button).getBackground()).getCreatedFromResId());
        for (String orientation : new String[] { "port", "land" }) {
            if (orientation.equals("land")) {
                org.robolectric.RuntimeEnvironment.setQualifiers("+land");
                controller.configurationChange(activity.getResources().getConfiguration());
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            int[] cellAt = new int[2], faceAt = new int[2];
            cell.getLocationInWindow(cellAt);
            for (int id : new int[] { ViewIds.favorite_button, ViewIds.more_button, ViewIds.itemActionButton }) {
                // Each face lies in its cell, and ACTION's picture, as drawn, lies whole inside the face.
                android.widget.ImageButton face = (android.widget.ImageButton) cell.findViewById(id);
                face.getLocationInWindow(faceAt);
                String at = orientation + ": " + face.getResources().getResourceEntryName(id) + " at " + faceAt[0] + "+" + face.getWidth() + " in cell " + cellAt[0] + "+" + cell.getWidth();
                assertTrue(at, face.getWidth() > 0 && faceAt[0] >= cellAt[0] && faceAt[0] + face.getWidth() <= cellAt[0] + cell.getWidth());
                if (face.getDrawable() != null) {
                    android.graphics.RectF drawn = new android.graphics.RectF(face.getDrawable().getBounds());
                    face.getImageMatrix().mapRect(drawn);
                    drawn.offset(face.getPaddingLeft(), face.getPaddingTop());
                    assertTrue(at + ", picture " + drawn, drawn.left >= 0 && drawn.right <= face.getWidth());
                }
            }
        }
    }

    /** A finger on a grid cell's check box selects the file, as a tick in the list does (the box turned, nothing was selected); the bar's SELECT ALL then draws every file's box ticked (only the hand-ticked one did). */
    @Test
    public void gridTickSelectsTheFile() throws Exception {
        FmFileTreeListActivity activity = openBrowser(docs);
        android.view.ViewGroup grid = showGrid(activity);
        fingerTap(activity, grid.getChildAt(names(activity).indexOf("plan.docx")).findViewById(ViewIds.check_box));
        assertEquals(1, activity.fileList.getOperator().getFileList().getCheckedItems().size());
        FileOperationsTest.selectionBar(activity).performIdentifierAction(ViewIds.actionSelectAll, 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (String name : new String[] {"Reports", "notes.txt"}) {
            android.widget.CheckBox box = (android.widget.CheckBox) grid.getChildAt(names(activity).indexOf(name)).findViewById(ViewIds.check_box);
            assertTrue(name, box.isChecked() && shadowOf(box.getButtonDrawable().getCurrent()).getCreatedFromResId() == android.R.drawable.checkbox_on_background);
        }
    }

    /** In the grid, Left on a cell's name area goes to its preview and on to the cell before; Enter there opens the file (those views had no keys). */
    @Test
    public void gridKeysMoveLeftToTheCellBeforeAndEnterOpens() {
        FmFileTreeListActivity activity = openBrowser(docs);
        android.view.ViewGroup grid = showGrid(activity);
        int plan = names(activity).indexOf("plan.docx");
        android.view.View window = activity.getWindow().getDecorView();
        assertTrue(grid.getChildAt(plan).findViewById(ViewIds.folderFocusLayout).requestFocusFromTouch());
        for (int key : new int[] { android.view.KeyEvent.KEYCODE_DPAD_LEFT, android.view.KeyEvent.KEYCODE_DPAD_LEFT }) {
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(grid.getChildAt(plan - 1).findViewById(ViewIds.itemFocusLayout), window.findFocus());
        grid.getChildAt(plan).findViewById(ViewIds.folderFocusLayout).requestFocus();
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new File(docs, "plan.docx").getPath(), started.getStringExtra("key_filename"));
    }

    /** Up on a cell's name area and Down on that cell land on the cells straight above and below, in portrait and landscape (the grid laid out 2 and 6 columns where Up counts 3 and 5; Down threw). */
    @Test
    public void gridUpAndDownLandOnTheCellsAboveAndBelow() throws IOException {
        for (int i = 0; i < 10; i++) file(new File(docs, "f" + i + ".txt"), 10, 0L);
        org.robolectric.android.controller.ActivityController<FmFileTreeListActivity> controller = org.robolectric.Robolectric.buildActivity(FmFileTreeListActivity.class, browserIntent(docs)).setup();
        FmFileTreeListActivity activity = controller.get();
        android.widget.GridView grid = (android.widget.GridView) showGrid(activity);
        for (int columns : new int[] { 3, 5 }) {
            if (columns == 5) {
                // The phone turned: the screen stays (the manifest's configChanges) and the grid takes landscape's columns.
                org.robolectric.RuntimeEnvironment.setQualifiers("+land");
                controller.configurationChange(activity.getResources().getConfiguration());
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                assertTrue(activity == controller.get());
            }
            assertEquals(columns, grid.getNumColumns());
            android.view.View window = activity.getWindow().getDecorView();
            int below = columns + 1;
            grid.getChildAt(below).findViewById(ViewIds.folderFocusLayout).requestFocusFromTouch();
            for (int key : new int[] { android.view.KeyEvent.KEYCODE_DPAD_UP, android.view.KeyEvent.KEYCODE_DPAD_DOWN }) {
                window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                android.view.View cell = window.findFocus();
                while (cell.getParent() != grid) cell = (android.view.View) cell.getParent();
                assertEquals(grid.getChildAt(key == android.view.KeyEvent.KEYCODE_DPAD_UP ? 1 : below), cell);
            }
        }
    }

    /** More options, Grid view: the grid, the first child of the grid's layout. */
    private static android.view.ViewGroup showGrid(FmFileTreeListActivity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.gridViewMenuItem));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.file_grid_layout)).getChildAt(0);
    }

    /** A grid cell showing a document's preview also shows the file's type icon on it, as the list's row does (a bare white page before); a row's cells are as tall, whatever the preview's shape. */
    @Test
    public void gridPreviewShowsTheTypeIcon() throws Exception {
        file(new File(docs, "slides.pptx"), 300, 1000000L);
        FmFileTreeListActivity activity = openBrowser(docs);
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.gridViewMenuItem));
        android.widget.GridView grid = (android.widget.GridView) ((android.view.ViewGroup) activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.file_grid_layout)).getChildAt(0);
        int at = names(activity).indexOf("plan.docx");
        java.util.concurrent.Callable<android.view.View> cell = () -> { grid.setSelection(at); org.robolectric.shadows.ShadowLooper.idleMainLooper(); return grid.getChildAt(at - grid.getFirstVisiblePosition()); };
        waitFor(() -> cell.call().findViewById(ViewIds.thumbnail).isShown());
        android.widget.ImageView badge = (android.widget.ImageView) cell.call().findViewById(ViewIds.badge);
        assertTrue("badge shown with a face", badge.isShown() && badge.getDrawable() != null);
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.icon_docx, shadowOf(badge.getDrawable()).getCreatedFromResId());
        android.view.View page = cell.call().findViewById(ViewIds.thumbnail);
        assertTrue("badge " + badge.getLeft() + "-" + badge.getRight() + " on page " + page.getRight(), badge.getRight() <= page.getRight() && badge.getWidth() > 0);
        // plan.docx's page (portrait) and slides.pptx's (landscape) share a row, their cells as tall (the page's stood taller, the next row over it).
        java.util.concurrent.Callable<android.view.View> slides = () -> grid.getChildAt(at + 1 - grid.getFirstVisiblePosition());
        waitFor(() -> slides.call().findViewById(ViewIds.thumbnail).isShown());
        assertEquals(cell.call().getTop() + "+" + cell.call().getHeight(), slides.call().getTop() + "+" + slides.call().getHeight());
    }

    /** A PDF's row shows its type icon as a Word document's row does (a plain mark of half the size before). */
    @Test
    public void pdfRowShowsItsTypeIconAsOtherTypesDo() throws IOException {
        file(new File(docs, "paper.pdf"), 100, 3000000L);
        FmFileTreeListActivity activity = openBrowser(docs);
        android.widget.ListView list = activity.fileList.getListView();
        android.graphics.drawable.Drawable pdf = ((android.widget.ImageView) list.getChildAt(names(activity).indexOf("paper.pdf")).findViewById(ViewIds.icon)).getDrawable();
        android.graphics.drawable.Drawable docx = ((android.widget.ImageView) list.getChildAt(names(activity).indexOf("plan.docx")).findViewById(ViewIds.icon)).getDrawable();
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.icon_pdf, shadowOf(pdf).getCreatedFromResId());
        assertEquals(docx.getIntrinsicWidth(), pdf.getIntrinsicWidth());
    }

    /** The list's column headers each stand on one line (Recent broke as "Recen / t"). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void columnHeadersStandOnOneLine() {
        FmFileTreeListActivity activity = openBrowser(docs);
        for (int id : new int[] { ViewIds.tab_button_0, ViewIds.tab_button_1, ViewIds.tab_button_2, ViewIds.tab_button_3, ViewIds.tab_button_4 }) {
            android.widget.TextView header = (android.widget.TextView) ((android.view.ViewGroup) activity.findViewById(id)).getChildAt(0);
            assertEquals(header.getText().toString(), 1, header.getLineCount());
        }
    }

    /** A folder opened in the documents storage toasts its path from the storage's root ("//Shelf" before). */
    @Test
    public void openedFolderToastsItsPathFromTheDocumentsRoot() {
        File shelf = folder(new File(com.privenex.config.AppPaths.documentsPath, "Shelf"));
        FmFileTreeListActivity activity = openBrowser(new File(com.privenex.config.AppPaths.documentsPath));
        tap(activity, "Shelf");
        assertEquals(shelf.getPath(), activity.fileList.getCurrentPath());
        assertEquals("/Shelf", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The folder tree's SD card entry, its card gone, is selected when tapped (it crashed the walk up). */
    @Test
    public void tappingAGoneTopEntryOfTheTreeSelectsIt() {
        FmFileTreeListActivity activity = openBrowser(docs);
        activity.treeView.setStorageVisible("/mnt/extSdCard", true);
        com.privenex.filemanager.folder.TreeEntry card = (com.privenex.filemanager.folder.TreeEntry) activity.treeView.getItemAtPosition(1);
        assertEquals("/mnt/extSdCard", card.getFileItem().getFullPath());
        activity.treeView.performItemClick(null, 1, 1);
        // Its row is the one marked as selected.
        assertTrue(card.isMarked());
    }
}
