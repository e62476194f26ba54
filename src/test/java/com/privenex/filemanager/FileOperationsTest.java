package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.privenex.config.AppPaths;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** New folder (an invalid name refused first), rename, and delete in the storage browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileOperationsTest {

    private File docs;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        docs = folder(storage("Work"));
        folder(new File(docs, "Reports"));
        file(new File(docs, "plan.docx"), 300, 1000000L);
        file(new File(docs, "notes.txt"), 20, 2000000L);
    }

    @Test
    public void newFolderRenameAndDelete() throws Exception {
        FmFileTreeListActivity activity = openBrowser(docs);

        // New folder from the menu: the dialog offers a free default name; a name with a character
        // the file system refuses is turned down with a warning, a good one creates the folder.
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_new_folder));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = findEdit(dialog);
        assertEquals(activity.getString(StringIds.newFolder), name.getText().toString());
        name.setText("Bad:name");
        dialog.findViewById(ViewIds.buttonPositive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(StringIds.invalidFolderName), ShadowToast.getTextOfLatestToast());
        assertFalse(exists(new File(docs, "Bad:name")));
        if (!dialog.isShowing()) {
            activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_new_folder));
            dialog = ShadowDialog.getLatestDialog();
            name = findEdit(dialog);
        }
        name.setText("Archive");
        dialog.findViewById(ViewIds.buttonPositive).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exists(new File(docs, "Archive")));
        assertTrue(names(activity).toString(), names(activity).contains("Archive"));

        // Rename: a double tap on the name opens the edit box; the keyboard's Done renames,
        // keeping the extension.
        doubleTap(activity, "notes.txt");
        EditText edit = (EditText) row(activity, "notes.txt").findViewById(ViewIds.rename_edit);
        edit.setText("minutes");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertTrue(exists(new File(docs, "minutes.txt")));
        assertFalse(exists(new File(docs, "notes.txt")));
        assertTrue(names(activity).toString(), names(activity).contains("minutes.txt"));

        // Delete: tick the file, the selection bar's delete asks, yes deletes.
        tick(activity, "plan.docx");
        selectionBar(activity).performIdentifierAction(ViewIds.actionDelete, 0);
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ViewIds.positiveButton).performClick();
        final File plan = new File(docs, "plan.docx");
        waitFor(() -> !exists(plan) && !names(activity).contains("plan.docx"));
        assertFalse(exists(new File(docs, "plan.docx")));
        assertFalse(names(activity).toString(), names(activity).contains("plan.docx"));
    }

    @Test
    public void copyIntoAFolderSelectAllPropertiesAndShare() throws Exception {
        FmFileTreeListActivity activity = openBrowser(docs);

        // Copy: tick the file, the bar's copy opens the folder picker; into Reports, confirm.
        sendInto(activity, "plan.docx", ViewIds.actionCopy, "Reports");
        final File copy = new File(docs, "Reports/plan.docx");
        waitFor(() -> exists(copy));
        assertTrue(exists(copy));
        assertTrue(exists(new File(docs, "plan.docx")));

        // Select all from the bar ticks every entry but "..".
        tick(activity, "notes.txt");
        selectionBar(activity).performIdentifierAction(ViewIds.actionSelectAll, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(names(activity).size() - 1, activity.fileList.getOperator().getFileList().getCheckedItems().size());

        // Properties of the selection.
        selectionBar(activity).performIdentifierAction(ViewIds.actionProperties, 0);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("property"));

        // Share hands the ticked files to the system's chooser.
        selectionBar(activity).performIdentifierAction(ViewIds.actionSend, 0);
        ShadowLooper.idleMainLooper();
        android.content.Intent shared = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(shared);
        assertEquals(android.content.Intent.ACTION_CHOOSER, shared.getAction());
    }

    /** The properties dialog of one document shows its preview at a file list thumbnail's size. */
    @Test
    public void propertiesOfADocumentShowItsPreviewAtThumbnailSize() throws Exception {
        FmFileTreeListActivity activity = openBrowser(docs);
        tick(activity, "plan.docx");
        selectionBar(activity).performIdentifierAction(ViewIds.actionProperties, 0);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("property")).getDialog();
        final android.widget.ImageView preview = (android.widget.ImageView) dialog.findViewById(ViewIds.propertyThumbnail);
        waitFor(() -> preview.getDrawable() != null);
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(130 * density), bitmap.getWidth());
        assertEquals(Math.round(184 * density), bitmap.getHeight());
    }

    /** The properties of one document name its kind and show no empty Artist row. */
    @Test
    public void propertiesNameTheKindOfADocument() throws Exception {
        FmFileTreeListActivity activity = openBrowser(docs);
        tick(activity, "plan.docx");
        selectionBar(activity).performIdentifierAction(ViewIds.actionProperties, 0);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("property")).getDialog();
        assertEquals("Word document (DOCX)", ((android.widget.TextView) dialog.findViewById(ViewIds.propertyType)).getText().toString());
        assertFalse(dialog.findViewById(ViewIds.propertyArtistRow).isShown());
    }

    /** Copy and move into a subfolder of the documents storage (the home screen's storage button). */
    @Test
    public void copyAndMoveInsideTheDocumentsStorage() throws Exception {
        final File store = folder(new File(AppPaths.documentsPath, "BDocs2"));
        folder(new File(store, "Alpha"));
        file(new File(store, "plan.docx"), 300, 1000000L);
        file(new File(store, "notes.txt"), 20, 2000000L);
        FmFileTreeListActivity activity = openBrowser(store);

        sendInto(activity, "plan.docx", ViewIds.actionCopy, "Alpha");
        // The picker told where the tapped folder is: its whole path.
        assertEquals(new File(store, "Alpha").getPath(), ShadowToast.getTextOfLatestToast());
        waitFor(() -> exists(new File(store, "Alpha/plan.docx")) && !OperationState.isRunning());
        assertTrue(exists(new File(store, "Alpha/plan.docx")) && exists(new File(store, "plan.docx")));

        sendInto(activity, "notes.txt", ViewIds.actionMove, "Alpha");
        waitFor(() -> exists(new File(store, "Alpha/notes.txt")) && !exists(new File(store, "notes.txt")));
        assertTrue(exists(new File(store, "Alpha/notes.txt")));
        assertFalse(exists(new File(store, "notes.txt")));
    }

    /**
     * A file held down and dragged onto a folder of the list: the drop asks, move moves it there.
     * Under the start command's graphics mode, where the window takes the drag as a device's does.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void dragAFileOntoAFolderMovesIt() throws Exception {
        FmFileTreeListActivity activity = openBrowser(docs);
        android.view.View file = row(activity, "notes.txt");
        long now = android.os.SystemClock.uptimeMillis();
        file.findViewById(ViewIds.action_layout).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.content.ClipData clip = org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData();
        assertNotNull("no drag started", clip);

        // The finger moves onto the folder's row and is released there.
        android.view.View folder = row(activity, "Reports");
        int[] at = new int[2];
        folder.getLocationInWindow(at);
        android.view.View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 700, android.view.MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 800, android.view.MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        ShadowLooper.idleMainLooper();
        // The copy-or-move question: its positive button moves.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.buttonPositive).performClick();
        final File moved = new File(docs, "Reports/notes.txt");
        waitFor(() -> exists(moved) && !OperationState.isRunning());
        assertTrue(exists(moved));
        assertFalse(exists(new File(docs, "notes.txt")));
    }

    /**
     * A file dragged to the bottom edge of the grid, where no cell is under the finger, scrolls
     * the grid; the grid's container took the rows' drop listener, which read a row's holder there and threw.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void dragToTheGridsBottomEdgeScrollsIt() throws Exception {
        for (int i = 0; i < 12; i++) {
            file(new File(docs, "sheet" + i + ".txt"), 10, 3000000L);
        }
        FmFileTreeListActivity activity = openBrowser(docs);
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.viewModeMenuItem));
        ShadowLooper.idleMainLooper();
        android.widget.GridView grid = (android.widget.GridView) ((android.view.ViewGroup) activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.file_grid_layout)).getChildAt(0);
        android.view.View window = activity.getWindow().getDecorView();
        int[] cell = new int[2], grid0 = new int[2];
        grid.getChildAt(2).getLocationInWindow(cell);
        grid.getLocationInWindow(grid0);
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, cell[0] + 100, cell[1] + 100, 0));
        ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull("no drag started", org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData());

        // The finger stays at the grid's bottom edge, left of the first column.
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 900 + 50 * i, android.view.MotionEvent.ACTION_MOVE, grid0[0] + 1, grid0[1] + grid.getHeight() - 10, 0));
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("first shown " + grid.getFirstVisiblePosition(), grid.getFirstVisiblePosition() > 0);
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1300, android.view.MotionEvent.ACTION_UP, grid0[0] + 1, grid0[1] + grid.getHeight() - 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * A file copies whole into a folder when the store has room for one and a half times
     * it (a 40 MB file failed "can't be accessed": the store reported no free space).
     */
    @Test
    public void copiesAFileTheStoreHasRoomFor() throws Exception {
        final File store = folder(new File(AppPaths.documentsPath, "Big"));
        folder(new File(store, "Alpha"));
        file(new File(store, "big.txt"), 1 << 20, 1000000L);
        FmFileTreeListActivity activity = openBrowser(store);

        sendInto(activity, "big.txt", ViewIds.actionCopy, "Alpha");
        final com.privenex.porting.SecureFileTree copy = new com.privenex.porting.SecureFileTree(new File(store, "Alpha/big.txt").getPath());
        waitFor(() -> copy.length() == 1 << 20 && !OperationState.isRunning());
        assertEquals(1 << 20, copy.length());
    }

    /**
     * A file ticked in the list as first shown is ticked and counted once the list has
     * loaded again (500 ms after the screen shows); its row held an item of the first load.
     */
    @Test
    public void ticksAFileOfTheListAsFirstShown() throws Exception {
        FmFileTreeListActivity activity = org.robolectric.Robolectric.buildActivity(FmFileTreeListActivity.class, browserIntent(docs)).setup().get();
        android.view.View shown = row(activity, "plan.docx");
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        shown.findViewById(ViewIds.detail_layout).performClick();
        assertEquals(1, activity.fileList.getOperator().getFileList().getCheckedItems().size());
        assertNotNull(selectionBar(activity));
    }

    /** The box reading SELECT ALL ticks every entry but "..", and clears them again. */
    @Test
    public void selectAllBoxTicksAllAndClears() {
        FmFileTreeListActivity activity = openBrowser(docs);
        android.view.View box = activity.findViewById(ViewIds.action_button);
        assertNotNull(box.findViewById(ViewIds.select_all_check));
        box.performClick();
        assertEquals(names(activity).size() - 1, activity.fileList.getOperator().getFileList().getCheckedItems().size());
        box.performClick();
        assertEquals(0, activity.fileList.getOperator().getFileList().getCheckedItems().size());
        // The grid and back to the list: the list's new box, shown, ticks all under a finger too.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(ViewIds.viewModeMenuItem));
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(ViewIds.viewModeMenuItem));
        fingerTap(activity, activity.findViewById(ViewIds.select_all_check));
        assertEquals(names(activity).size() - 1, activity.fileList.getOperator().getFileList().getCheckedItems().size());
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.btn_check_on,
                org.robolectric.Shadows.shadowOf(activity.findViewById(ViewIds.select_all_check).getBackground()).getCreatedFromResId());
    }

    /** A ticked row's own box shows its ticked face (the theme's animated box kept the unticked one). */
    @Test
    public void tickedRowShowsItsBoxTicked() {
        FmFileTreeListActivity activity = openBrowser(docs);
        tick(activity, "plan.docx");
        android.widget.CheckBox box = (android.widget.CheckBox) row(activity, "plan.docx").findViewById(ViewIds.check_box);
        assertTrue(box.isChecked());
        assertEquals(android.R.drawable.checkbox_on_background,
                org.robolectric.Shadows.shadowOf(box.getButtonDrawable().getCurrent()).getCreatedFromResId());
    }

    /** Left in an emptied rename box leaves the box open and empty (it threw). */
    @Test
    public void leftInAnEmptiedRenameBoxKeepsItOpen() {
        FmFileTreeListActivity activity = openBrowser(docs);
        doubleTap(activity, "notes.txt");
        EditText edit = (EditText) row(activity, "notes.txt").findViewById(ViewIds.rename_edit);
        edit.setText("");
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, edit.getSelectionEnd());
    }

    /** The New folder dialog stands on a solid panel (its window is made transparent). */
    @Test
    public void newFolderDialogStandsOnASolidPanel() {
        FmFileTreeListActivity activity = openBrowser(docs);
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_new_folder));
        android.view.View panel = (android.view.View) ShadowDialog.getLatestDialog().findViewById(ViewIds.titleLayout).getParent();
        assertTrue(panel.getBackground() instanceof android.graphics.drawable.ColorDrawable);
        assertEquals(255, panel.getBackground().getAlpha());
    }

    /** Ticks name, picks the selection bar's copy or move and, in the folder picker, the folder into; confirms. */
    private static void sendInto(FmFileTreeListActivity activity, String name, int action, String into) throws Exception {
        tick(activity, name);
        selectionBar(activity).performIdentifierAction(action, 0);
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment picker = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("selectfolder");
        assertNotNull(picker);
        android.widget.ListView folders = (android.widget.ListView) picker.getDialog().findViewById(ViewIds.folderList);
        int position = -1;
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (into.equals(((FmFileItem) folders.getAdapter().getItem(i)).getFullName())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        folders.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
        picker.getDialog().findViewById(ViewIds.confirmButton).performClick();
    }

    /** The menu of the selection bar (the action mode FileActionBar starts when an item is ticked). */
    static android.view.Menu selectionBar(FmFileTreeListActivity activity) throws Exception {
        java.lang.reflect.Field side = activity.fileList.getClass().getDeclaredField("sideControl");
        side.setAccessible(true);
        Object bar = side.get(activity.fileList);
        assertNotNull("no selection bar", bar);
        java.lang.reflect.Field menu = bar.getClass().getDeclaredField("menu");
        menu.setAccessible(true);
        assertNotNull("selection bar not started", menu.get(bar));
        return (android.view.Menu) menu.get(bar);
    }

    private static EditText findEdit(Dialog dialog) {
        return findEdit(dialog.getWindow().getDecorView());
    }

    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
