package com.privenex.filemanager.formtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.config.AppPaths;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.home.SecOfficeHomeSwitch;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Documents by type (the home screen's document-types button): each tab lists the files of
 * its type found in the documents folder and below.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentTypesTest {

    private File docs;

    @Before
    public void makeFiles() throws IOException {
        // What the splash screen loads before home.
        FileIconRegistry.getInstance(RuntimeEnvironment.getApplication());
        TemplateRegistry.getInstance(RuntimeEnvironment.getApplication());
        docs = new File(AppPaths.documentsPath, "Types");
        write(new File(docs, "plan.docx"));
        write(new File(docs, "notes.txt"));
        write(new File(docs, "Q3/budget.xlsx"));
        write(new File(docs, "Q3/costs.xlsx"));
        // A name with no extension is no document of any type.
        write(new File(docs, "Q3/xlsx"));
    }

    @Test
    public void tabsListTheDocumentsOfTheirType() throws Exception {
        // Every page searches its own type from the start (no search thread dies).
        final List<Throwable> died = Collections.synchronizedList(new ArrayList<Throwable>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> died.add(error));
        try {
            showTabs();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), died);
    }

    /** The navigation beside the tabs is as wide as its labels ("Storag e" broke in a 48 dp column). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void navigationLabelsStandOnOneLine() {
        FmDocumentTypeFileListActivity types = openTypes();
        for (int item : new int[] { ViewIds.sdCardItem, ViewIds.documentTypeItem, ViewIds.favoriteItem }) {
            TextView label = (TextView) ((ViewGroup) types.findViewById(item)).getChildAt(0);
            assertEquals(label.getText().toString(), 1, label.getLineCount());
        }
    }

    /** The text tab lists its file as soon as it is found, under the TEXT face. */
    @Test
    public void textTabListsItsFileUnderItsFace() throws Exception {
        FmDocumentTypeFileListActivity types = openTypes();
        types.getTabHost().setCurrentTab(3);
        waitFor(() -> listed(types).contains(path("notes.txt")));
        assertEquals(Collections.singletonList(path("notes.txt")), listed(types));
        android.widget.ImageView face = (android.widget.ImageView) types.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(ViewIds.tabIcon);
        assertEquals(com.privenex.polarisoffice.entbiz.R.drawable.tab_text_documents, shadowOf(face.getDrawable()).getCreatedFromResId());
    }

    /**
     * A section header's button (EXPAND, shown once the header has collapsed the
     * section) searches its section again and expands it: a file added since is listed.
     */
    @Test
    public void sectionButtonSearchesItsSectionAgain() throws Exception {
        FmDocumentTypeFileListActivity types = openTypes();
        types.getTabHost().setCurrentTab(3);
        waitFor(() -> listed(types).contains(path("notes.txt")));
        types.getTabHost().getCurrentView().findViewById(ViewIds.section_header).performClick();
        assertTrue(listed(types).isEmpty());
        write(new File(docs, "later.txt"));
        View button = null;
        ViewGroup list = (ViewGroup) types.getTabHost().getCurrentView().findViewById(ViewIds.pageLayout);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<View>(Collections.singleton(list));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.getId() == ViewIds.sectionButton && v.getVisibility() == View.VISIBLE) button = v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        button.performClick();
        waitFor(() -> listed(types).contains(path("later.txt")));
        assertTrue(listed(types).contains(path("later.txt")));
    }

    /** A finger dragging the side panel open and then closed leaves plan.docx listed once (each step of the move reloaded the pages, overlapping reloads listed it again). */
    @Test
    public void panelDragListsEachFileOnce() throws Exception {
        FmDocumentTypeFileListActivity types = openTypes();
        types.getTabHost().setCurrentTab(0);
        View window = types.getWindow().getDecorView();
        for (int[] x : new int[][] { { 500, 800 }, { 800, 100 } }) {
            waitFor(() -> listed(types).contains(path("plan.docx")));
            long now = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++)
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 30, i == 0 ? 0 : i == 11 ? 1 : 2, x[0] + (x[1] - x[0]) * Math.min(i, 10) / 10, 900, 0));
            waitFor(() -> listed(types).contains(path("plan.docx")));
            assertEquals(Collections.singletonList(path("plan.docx")), listed(types));
        }
    }

    /** The files of this test's folder in the current tab's list rows (what the list shows). */
    private List<String> listed(FmDocumentTypeFileListActivity activity) {
        LinearLayout page = (LinearLayout) activity.getTabHost().getCurrentView().findViewById(ViewIds.pageLayout);
        List<String> paths = new ArrayList<String>();
        for (Object row : new ArrayList(((FormTypeListPresenter) page.getTag()).rows)) {
            FmFileItem file = ((SelectableFileItem) row).file;
            if (file != null && file.getFullPath().startsWith(docs.getPath() + "/")) {
                paths.add(file.getFullPath());
            }
        }
        return paths;
    }

    private FmDocumentTypeFileListActivity openTypes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecOfficeHomeSwitch.class);
        intent.putExtra("key_list_type", 4);
        Activity homeSwitch = Robolectric.buildActivity(SecOfficeHomeSwitch.class, intent).setup().get();
        Intent open = shadowOf(homeSwitch).getNextStartedActivity();
        assertNotNull(open);
        return Robolectric.buildActivity(FmDocumentTypeFileListActivity.class, open).setup().get();
    }

    private void showTabs() throws Exception {
        FmDocumentTypeFileListActivity types = openTypes();

        types.getTabHost().setCurrentTab(0);  // the tab shown last (kept by the app) may be another
        // The tab's page is shown in the screen's tab content frame.
        assertSame(types.findViewById(android.R.id.tabcontent), types.getTabHost().getCurrentView().getParent());
        waitFor(() -> shown(types).contains(path("plan.docx")));
        assertEquals(Collections.singleton(path("plan.docx")), new TreeSet<String>(shown(types)));

        types.getTabHost().setCurrentTab(1);
        waitFor(() -> shown(types).containsAll(Arrays.asList(path("Q3/budget.xlsx"), path("Q3/costs.xlsx"))));
        assertEquals(new TreeSet<String>(Arrays.asList(path("Q3/budget.xlsx"), path("Q3/costs.xlsx"))), new TreeSet<String>(shown(types)));
    }

    private String path(String name) {
        return new File(docs, name).getPath();
    }

    /** The files of this test's folder the current tab found (its storage sections). */
    private List<String> shown(FmDocumentTypeFileListActivity activity) {
        LinearLayout page = (LinearLayout) activity.getTabHost().getCurrentView().findViewById(ViewIds.pageLayout);
        List<String> paths = new ArrayList<String>();
        for (Object section : new ArrayList(((FormTypeListPresenter) page.getTag()).sections)) {
            for (Object row : ((ItemSection) section).getItems()) {
                FmFileItem file = ((SelectableFileItem) row).file;
                if (file != null && file.getFullPath().startsWith(docs.getPath() + "/")) {
                    paths.add(file.getFullPath());
                }
            }
        }
        return paths;
    }

    private static void write(File file) throws IOException {
        new SecureFileTree(file.getParent()).mkdirs();
        try (PLFileOutputStream out = new PLFileOutputStream(file.getPath())) {
            out.write(new byte[64]);
        }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }
}
