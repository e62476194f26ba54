package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The browser's sort columns (name, date, size, extension): the first tap sorts in the column's
 * default direction (date and size newest/largest first), a second tap reverses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortTest {

    private File dir;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        dir = folder(storage("Sort"));
        folder(new File(dir, "Beta"));
        folder(new File(dir, "alpha"));
        file(new File(dir, "b.docx"), 10, 3000000L);
        file(new File(dir, "a.txt"), 30, 1000000L);
        file(new File(dir, "c.pdf"), 20, 2000000L);
    }

    @Test
    public void theColumnsSortTheFolder() {
        FmFileTreeListActivity activity = openBrowser(dir);
        // Name (the stored default): folders first, each group in natural order (digit runs as
        // numbers, other characters by code, so capitals first).
        assertEquals(Arrays.asList("..", "Beta", "alpha", "a.txt", "b.docx", "c.pdf"), names(activity));

        click(activity, ViewIds.tab_button_2);  // size: largest first on the first tap, files before folders
        assertEquals(Arrays.asList("..", "a.txt", "c.pdf", "b.docx", "Beta", "alpha"), names(activity));
        click(activity, ViewIds.tab_button_2);  // again: ascending, folders first
        assertEquals(Arrays.asList("..", "alpha", "Beta", "b.docx", "c.pdf", "a.txt"), names(activity));

        click(activity, ViewIds.tab_button_1);  // date: newest first on the first tap
        assertEquals(Arrays.asList("..", "b.docx", "c.pdf", "a.txt"), names(activity).subList(0, 4));

        click(activity, ViewIds.tab_button_3);  // extension
        assertEquals(Arrays.asList("..", "alpha", "Beta", "b.docx", "c.pdf", "a.txt"), names(activity));

        click(activity, ViewIds.tab_button_0);  // back to name
        assertEquals(Arrays.asList("..", "Beta", "alpha", "a.txt", "b.docx", "c.pdf"), names(activity));
        // The choice is kept for the next time the browser opens.
        assertEquals(0, activity.getSharedPreferences("filesort_config", 0).getInt("type", -1));
    }

    @Test
    public void lastOpenedSortListsEachFileOnce() {
        FmFileTreeListActivity activity = openBrowser(dir);
        // A starred folder: its path is part of the path of every file in it.
        FileDbManager.saveEntry(new FavoriteEntryBuilder().setPath(dir.getPath()).setIsFavorite("true")
                .setMimeType("").setLastModified("1").setFileName("Sort").build());
        activity.fileList.getOperator().performAction(4, true);
        assertEquals(Arrays.asList("..", "alpha", "Beta", "a.txt", "b.docx", "c.pdf"), names(activity));
    }
}
