/*
 * Robolectric tests of the home screen. Setup writes two small files into a Home folder under
 * external storage and records each one as a recent document. Each test then builds
 * SecOfficeHomeActivity and finds those entries in its recentFiles list by exact path, using
 * indexOf and recentPath. The tests open, remove and navigate through the activity's grid and
 * popups, and check layout and drawing in native graphics mode. Any test that taps a home button
 * first calls DisplayUtil.updateClickTime and then advances the looper by one second, so the
 * one-tap-per-second guard accepts the tap.
 */
package com.privenex.filemanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.privenex.AppManager;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen the app starts on: the grid of recent documents, open one, remove one;
 * go to storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTest {

    /**
     * The two documents written in setup. Tests look up their grid entries by path, never by
     * position.
     */
    private File plan;
    private File notes;

    /**
     * Setup runs before each test, so both files are written again and recorded as recent again
     * every time.
     */
    @Before
    public void startApp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app);
        FileIconRegistry.getInstance(app);
        TemplateRegistry.getInstance(app);
        // The folder sits under the emulated external storage directory, and SecureFileTree
        // creates it through the app's file store. Files written with PLFileOutputStream land in
        // that same store.
        File docs = new File(Environment.getExternalStorageDirectory(), "Home");
        new SecureFileTree(docs.getPath()).mkdirs();
        plan = new File(docs, "plan.docx");
        notes = new File(docs, "notes.txt");
        for (File file : new File[] { plan, notes }) {
            try (PLFileOutputStream out = new PLFileOutputStream(file.getPath())) {
                // The 100 zero bytes only make the file exist with content. None of these tests
                // reads them back.
                out.write(new byte[100]);
            }
            // The editors record each document they open.
            RecentFileUtil.addOrUpdateFile(app, file.getPath());
        }
    }

    @Test
    public void recentDocumentsOpenRemoveAndStorage() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        // Runs the main-thread work queued during setup, so recentFiles is filled before it is
        // read.
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) home.findViewById(ViewIds.recentGrid);
        // If plan is missing, indexOf returns -1 and the lookup fails here, before the tap below
        // uses a bad position.
        assertEquals(plan.getPath(), recentPath(home, indexOf(home, plan)));
        assertTrue(indexOf(home, notes) >= 0);

        // A tap on a recent document hands it to the office launcher.
        int position = indexOf(home, plan);
        // getChildAt takes the index of a visible child. Passing the list position assumes the
        // grid shows its first entries from position 0.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull(open);
        assertEquals("com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity", open.getComponent().getClassName());
        assertEquals(plan.getPath(), open.getStringExtra("key_filename"));

        // A long press offers remove: the entry leaves the grid, the file stays.
        position = indexOf(home, notes);
        // The grid gets an exact 1080 by 1920 size and is laid out, so it has child views for the
        // listener call below.
        layout(grid);
        // Calls the long-click listener directly instead of simulating a press; this shows the
        // popup held in home.popupWindow.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        home.popupWindow.getContentView().findViewById(ViewIds.removeButton).performClick();
        ShadowLooper.idleMainLooper();
        // A result of -1 means notes no longer appears anywhere in recentFiles. The check below
        // confirms the file itself is still on disk.
        assertEquals(-1, indexOf(home, notes));
        assertTrue(indexOf(home, plan) >= 0);
        assertTrue(new SecureFileTree(notes.getPath()).exists());

        // The storage button opens the storage browser (through the home switch); the home's
        // buttons take one tap per second.
        com.privenex.util.DisplayUtil.updateClickTime();  // the guard's last tap, kept from an earlier test, is now
        // Moving the clock one second past the tap just recorded lets the guard accept the next
        // click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("Browse files", ((android.widget.TextView) home.findViewById(ViewIds.openLabel)).getText().toString());
        home.findViewById(ViewIds.openLayout).performClick();
        Intent storage = shadowOf(home).getNextStartedActivity();
        assertNotNull(storage);
        assertEquals(SecOfficeHomeSwitch.class.getName(), storage.getComponent().getClassName());
        // The home switch receives list type 1 for the storage browser. The default of 0 means a
        // missing extra fails the check.
        assertEquals(1, storage.getIntExtra("key_list_type", 0));
        // ...which opens the browser (it builds its toast with no text, as Android allows).
        Intent browser = shadowOf(Robolectric.buildActivity(SecOfficeHomeSwitch.class, storage).setup().get()).getNextStartedActivity();
        assertEquals(FmFileTreeListActivity.class.getName(), browser.getComponent().getClassName());
        // The browser must not finish itself during setup. Building its toast with no text must
        // not make it close.
        assertFalse(Robolectric.buildActivity(FmFileTreeListActivity.class, browser).setup().get().isFinishing());
    }

    /** The title is drawn over a plain background, not over a placeholder with words of its own. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void titleStandsOnAPlainBackground() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        android.widget.TextView title = (android.widget.TextView) home.findViewById(ViewIds.titleText);
        assertEquals("Office", title.getText().toString());
        // The background is drawn into a 96 by 48 bitmap, 4608 pixels in all. Each pixel must
        // equal the one at 0,0, so any text or pattern in the drawable fails the test.
        android.graphics.Bitmap background = android.graphics.Bitmap.createBitmap(96, 48, android.graphics.Bitmap.Config.ARGB_8888);
        title.getBackground().setBounds(0, 0, 96, 48);
        title.getBackground().draw(new android.graphics.Canvas(background));
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 48; y++) {
                assertEquals("background at " + x + "," + y, background.getPixel(0, 0), background.getPixel(x, y));
            }
        }
    }

    /** Each recent document's name shows, whole, under its thumbnail (it had no width beside it). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void recentNamesShowUnderTheirThumbnails() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) home.findViewById(ViewIds.recentGrid);
        // Subtracting the first visible position turns the list index into a child index. For
        // example, entry 3 with first visible position 2 is child 1.
        android.view.View cell = grid.getChildAt(indexOf(home, plan) - grid.getFirstVisiblePosition());
        android.widget.TextView name = (android.widget.TextView) cell.findViewById(ViewIds.recentName);
        assertEquals("plan.docx", name.getText().toString());
        // The name must be at least as wide as the measured text "plan.docx", so it is not cut
        // off.
        assertTrue("name width " + name.getWidth(), name.getWidth() >= name.getPaint().measureText("plan.docx"));
        // The name's top must be at or below the bottom of the view that holds the icon layout.
        assertTrue("name below the thumbnail", name.getTop() >= ((android.view.View) cell.findViewById(ViewIds.recentIconLayout).getParent()).getBottom());
    }

    /** A recent document's badge sits on its own thumbnail, not at the cell's edge. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void recentBadgeSitsOnItsThumbnail() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) home.findViewById(ViewIds.recentGrid);
        android.view.View cell = grid.getChildAt(indexOf(home, plan) - grid.getFirstVisiblePosition());
        // A cell shows either the thumbnail or the icon. Whichever layout is visible decides which
        // image and badge pair is checked.
        boolean thumb = cell.findViewById(ViewIds.recentThumbnailLayout).getVisibility() == android.view.View.VISIBLE;
        android.view.View image = cell.findViewById(thumb ? ViewIds.recentThumbnail : ViewIds.recentIcon);
        android.view.View badge = cell.findViewById(thumb ? ViewIds.recentThumbnailBadge : ViewIds.recentIconBadge);
        // The badge must have width and lie horizontally within its image's left and right edges.
        assertTrue("badge " + badge.getLeft() + "-" + badge.getRight() + " on image " + image.getLeft() + "-" + image.getRight(),
                badge.getWidth() > 0 && badge.getLeft() >= image.getLeft() && badge.getRight() <= image.getRight());
    }

    /** Each row of the NEW popup shows the one line it fills, with no empty line above it. */
    @Test
    public void newPopupRowsShowOneLine() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        com.privenex.util.DisplayUtil.updateClickTime();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        home.findViewById(ViewIds.moreButton).performClick();
        android.widget.ListView list = (android.widget.ListView) home.popupWindow.getContentView().findViewById(ViewIds.popupList);
        // Row 0 is built fresh from the adapter, not taken from the laid-out list.
        android.view.ViewGroup lines = (android.view.ViewGroup) list.getAdapter().getView(0, null, list).findViewById(ViewIds.itemContainer);
        assertEquals("New Word document", ((android.widget.TextView) lines.findViewById(ViewIds.iconTitleLine).findViewById(ViewIds.itemTitle)).getText().toString());
        // Only the icon-and-title line shows; the title-only line is GONE, so it takes no space.
        assertEquals(android.view.View.GONE, lines.findViewById(ViewIds.titleOnlyLine).getVisibility());
        // The popup takes all four rows: its room below the button is the home layout's (actionBarLayout).
        android.view.View row = list.getAdapter().getView(0, null, list);
        // A measure spec of 0 is UNSPECIFIED in both directions, which gives the row's natural
        // height. The popup must be tall enough for four such rows.
        row.measure(0, 0);
        assertTrue(home.popupWindow.getHeight() >= 4 * row.getMeasuredHeight());
    }

    /** Each row of the NEW popup spans the popup, with no strip beside its label. */
    @Test
    public void newPopupRowsSpanThePopup() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        com.privenex.util.DisplayUtil.updateClickTime();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        home.findViewById(ViewIds.moreButton).performClick();
        // The idle runs the popup's layout, so the widths below are set.
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = (android.widget.ListView) home.popupWindow.getContentView().findViewById(ViewIds.popupList);
        assertEquals(home.popupWindow.getContentView().getWidth(), list.getWidth());
        // Child 1 is the second row now on screen. It must be as wide as the list, so no strip
        // remains beside it.
        assertEquals(list.getWidth(), list.getChildAt(1).getWidth());
    }

    /** A saved text file's preview takes its cell's thumbnail size, as the others do, and covers no other row. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void savedPreviewTakesTheThumbnailSize() {
        // As the text editor's save stored the preview.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 274 by 424 PNG has a different size from the cell's thumbnail, so the test shows that
        // the preview is scaled to the cell. PNG is lossless and ignores the quality of 100.
        android.graphics.Bitmap.createBitmap(274, 424, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The cache is created with the application before its static save is called.
        com.privenex.thumbnail.ThumbnailCache.getInstance(RuntimeEnvironment.getApplication());
        com.privenex.thumbnail.ThumbnailCache.saveThumbnail(notes.getPath(), png.toByteArray(), "", "", "", 1, 1);
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) home.findViewById(ViewIds.recentGrid);
        android.view.View preview = grid.getChildAt(indexOf(home, notes) - grid.getFirstVisiblePosition()).findViewById(ViewIds.recentThumbnail);
        android.view.View other = grid.getChildAt(indexOf(home, plan) - grid.getFirstVisiblePosition()).findViewById(ViewIds.recentThumbnail);
        assertTrue(preview.isShown());
        // The saved preview must take the same width and height as plan's thumbnail in the same
        // grid.
        assertEquals(other.getWidth(), preview.getWidth());
        assertEquals(other.getHeight(), preview.getHeight());
    }

    private static void layout(GridView grid) {
        // Exact specs force a 1080 by 1920 size, whatever the grid's own layout parameters ask
        // for.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }

    private static String recentPath(OfficeHomeActivity home, int index) {
        // Entries in recentFiles are cast to FileInfo, and their full path identifies them.
        return ((com.privenex.base.file.FileInfo) home.recentFiles.get(index)).getFullPath();
    }

    private static int indexOf(OfficeHomeActivity home, File file) {
        // A linear scan that returns the first entry whose full path equals the file's path
        // exactly, or -1 if none matches.
        for (int i = 0; i < home.recentFiles.size(); i++) {
            if (file.getPath().equals(recentPath(home, i))) {
                return i;
            }
        }
        return -1;
    }
}
