/*
 * Builds a folder on external storage with one subfolder and three files of different sizes. It
 * opens FmFileTreeListActivity on that folder, then drives its menu through onOptionsItemSelected
 * with a RoboMenuItem and finds the fragment each item adds through the fragment manager. Menu
 * items go through that call rather than taps. The sort case compares the browser's row names
 * before and after choosing size descending, and checks the two values the dialog stores. The
 * new-document case checks the intent started when a kind is picked. The helpers walk the view
 * tree to find the right ListView, since the screen holds more than one.
 */
package com.privenex.uxcontrol.uicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privenex.common.AppPaths;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.home.SecOfficeHomeSwitch;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * The file-manager controls the storage browser's menu opens: the sort dialog
 * (UiFileSortSettingDialogFragment) and the new-document panel (UiFileCreateFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerControlsTest {

    /**
     * The "Controls" folder the browser opens; file() writes into it and openBrowser passes its
     * path.
     */
    private File dir;

    @Before
    public void makeFiles() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // AppPaths.appDataDir is fixed when the class loads: after other test classes it is a
        // folder of an earlier test's container.
        new SecureFileTree(AppPaths.appDataDir).mkdirs();
        // What the splash screen loads before the file manager opens.
        FileIconRegistry.getInstance(app);
        TemplateRegistry.getInstance(app);
        dir = new File(Environment.getExternalStorageDirectory(), "Controls");
        new SecureFileTree(dir.getPath()).mkdirs();
        new SecureFileTree(new File(dir, "Box").getPath()).mkdirs();
        // Sizes differ from name order: by name a, b, c; by size a.txt 30, c.pdf 20, b.docx 10.
        file("b.docx", 10);
        file("a.txt", 30);
        file("c.pdf", 20);
    }

    @Test
    public void sortDialogOrdersTheFolderBySizeLargestFirst() {
        FmFileTreeListActivity activity = openBrowser();
        // The default order puts ".." first and the folder before the files, which follow by name.
        assertEquals(Arrays.asList("..", "Box", "a.txt", "b.docx", "c.pdf"), names(activity));

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_sort));
        ShadowLooper.idleMainLooper();
        // shown() throws if the dialog was not added, so the lookups below never meet null.
        DialogFragment sort = (DialogFragment) shown(activity, UiFileSortSettingDialogFragment.class);
        ListView types = (ListView) sort.getDialog().findViewById(ViewIds.sortList);
        // name, size, date, extension: the size row picks size, a second tap turns it to descending.
        assertEquals(4, types.getAdapter().getCount());
        // The row reads the sort it runs (FileItemList's type 2 sorts by size).
        View sizeRow = types.getAdapter().getView(1, null, types);
        assertEquals("Sort by size", ((android.widget.TextView) sizeRow.findViewById(ViewIds.sortTypeName)).getText().toString());
        shadowOf(types).performItemClick(1);
        shadowOf(types).performItemClick(1);
        // Apply must close the dialog and re-sort the open list.
        sort.getDialog().findViewById(ViewIds.sortApplyButton).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(sort.isAdded());
        // Descending by size gives a.txt 30, c.pdf 20, b.docx 10. The test expects Box after the
        // files and ".." still first.
        assertEquals(Arrays.asList("..", "a.txt", "c.pdf", "b.docx", "Box"), names(activity));
        // The choice is kept in "filesort_config": type 2 with asc false.
        assertEquals(2, activity.getSharedPreferences("filesort_config", 0).getInt("type", -1));
        assertFalse(activity.getSharedPreferences("filesort_config", 0).getBoolean("asc", true));
    }

    @Test
    public void newDocumentPanelHandsTheFolderAndKindToTheHomeScreen() {
        FmFileTreeListActivity activity = openBrowser();

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_new_document));
        ShadowLooper.idleMainLooper();
        // The panel is found by its fragment tag "create" rather than by class.
        UiFileCreateFragment panel = (UiFileCreateFragment) activity.getFragmentManager().findFragmentByTag("create");
        // findList takes the first visible ListView under the holder, skipping hidden ones.
        ListView kinds = findList(panel.getView().findViewById(ViewIds.file_create_list_holder));
        // The first kind: a word document.
        shadowOf(kinds).performItemClick(0);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecOfficeHomeSwitch.class.getName(), started.getComponent().getClassName());
        // The numeric list and content types are pinned as the test expects them, and
        // key_current_file must be the browsed folder's path.
        assertEquals(6, started.getIntExtra("key_list_type", 0));
        assertEquals(4, started.getIntExtra("key_content_type", 0));
        assertEquals(dir.getPath(), started.getStringExtra("key_current_file"));
        // Picking a kind must also remove the panel.
        assertFalse(panel.isAdded());
    }

    /**
     * Passes list type 1, storage type 1 and the folder path; setup() takes the activity through
     * create, start and resume.
     */
    private FmFileTreeListActivity openBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FmFileTreeListActivity.class);
        intent.putExtra("key_list_type", 1);
        intent.putExtra("key_storage_type", 1);
        intent.putExtra("key_storage_path", dir.getPath());
        FmFileTreeListActivity activity = Robolectric.buildActivity(FmFileTreeListActivity.class, intent).setup().get();
        // The list reloads its folder once more 500 ms after it resumes.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Writes size zero bytes through PLFileOutputStream; try-with-resources closes the stream even
     * if the write throws.
     */
    private void file(String name, int size) throws IOException {
        try (PLFileOutputStream out = new PLFileOutputStream(new File(dir, name).getPath())) {
            out.write(new byte[size]);
        }
    }

    /** The names the browser's list shows, in order. */
    private static List<String> names(FmFileTreeListActivity activity) {
        // The search starts at the decor view, so it covers the whole window, navigation list
        // included.
        ListView list = findFileList(activity.getWindow().getDecorView());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getFullName keeps the extension, so rows read "a.txt" rather than "a".
            names.add(((FmFileItem) list.getAdapter().getItem(i)).getFullName());
        }
        return names;
    }

    /**
     * Returns the first added fragment of the given type. It throws an AssertionError naming the
     * type instead of returning null, so a missing dialog fails with a clear message.
     */
    private static Fragment shown(FmFileTreeListActivity activity, Class<?> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The list whose rows are the folder's entries (the navigation list is a list too). */
    private static ListView findFileList(View view) {
        // A list counts as the file list only if it has rows and its first row is an FmFileItem,
        // so a list with no rows is never returned.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0
                && ((ListView) view).getAdapter().getItem(0) instanceof FmFileItem) {
            return (ListView) view;
        }
        // Depth-first, children in order; the first match wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findFileList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only a VISIBLE ListView matches, so a hidden list earlier in the tree is passed over.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView && view.getVisibility() == View.VISIBLE) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
