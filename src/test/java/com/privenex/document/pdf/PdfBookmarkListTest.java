/*
 * Checks that the bookmark list expands and collapses rows against a tree described to the
 * PdfEngine shadow. A plain Activity is built on the bookmark layout, and the adapter is filled
 * with the engine's two top-level items. The first row's expand icon is then tapped twice; after
 * each tap the list is laid out again and the titles of the rows on screen are read.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookmark tree. The list shows the engine's top-level bookmarks; the expand icon of a
 * row brings its children in under it, one level deeper, and collapses them again. (The list is
 * set up here as PdfBookmarkFragment sets it up; the fragment joins the compiled set with the
 * document frame.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PdfEngine.class)
public class PdfBookmarkListTest
{
    /**
     * PdfEngine keeps its bookmark tree and call log in static fields that outlive a test, so they
     * are cleared both before and after each one.
     */
    @Before
    @After
    public void freshEngine()
    {
        EngineInstances.drop();
        PdfEngine.reset();
    }

    @Test
    public void expandIconOpensAndClosesARow()
    {
        // Handles follow insertion order: Chapter 1 is 1, Chapter 2 is 2, and the two sections
        // under handle 1 are 3 and 4.
        long chapter1 = PdfEngine.bookmark(0, "Chapter 1");
        PdfEngine.bookmark(0, "Chapter 2");
        PdfEngine.bookmark(chapter1, "Section 1.1");
        PdfEngine.bookmark(chapter1, "Section 1.2");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(LayoutIds.pdf_bookmark_fragment);
        EvInterface engine = EvInterface.getInterface(activity.getApplicationContext());
        PdfBookmarkDragNDropListView list = (PdfBookmarkDragNDropListView)activity.findViewById(ViewIds.pdf_bookmark_list);
        PdfBookmarkDragNDropAdapter adapter = new PdfBookmarkDragNDropAdapter(activity);
        adapter.setItemLayout(LayoutIds.pdf_bookmark_item);
        EV.PDF_BOOKMARK_LIST_ITEM[] items = { engine.EV().getPdfBookmarkListItem(), engine.EV().getPdfBookmarkListItem() };
        // Parent handle 0 asks for the top level, so the shadow fills items[0] with Chapter 1
        // (HasKids true, since handle 1 has children) and items[1] with Chapter 2 (HasKids false).
        engine.IGetPDFBookmarkList(0L, 2, items);
        ArrayList bookmarks = new ArrayList();
        bookmarks.add(new PdfBookmarkItem(items[0]));
        bookmarks.add(new PdfBookmarkItem(items[1]));
        adapter.setBookmarks(bookmarks);
        list.setAdapter(adapter);
        // A ListView creates its row views only on measure and layout, so without this call
        // getChildCount would be 0.
        layout(list);
        assertEquals("[Chapter 1, Chapter 2]", titles(list));

        // Chapter 1's expand icon; its children in the shadow are handles 3 and 4, which should
        // appear right under it and before Chapter 2.
        list.getChildAt(0).findViewById(ViewIds.bookmark_item_expand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        assertEquals("[Chapter 1, Section 1.1, Section 1.2, Chapter 2]", titles(list));
        // one level deeper: 30 px more padding
        assertEquals(60, list.getChildAt(1).findViewById(ViewIds.bookmark_item_row).getPaddingLeft());

        // Row 0 is still Chapter 1, so the same icon now collapses it.
        list.getChildAt(0).findViewById(ViewIds.bookmark_item_expand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        assertEquals("[Chapter 1, Chapter 2]", titles(list));
    }

    /**
     * Exact 480 by 800 px specs, so every call lays the list out at the same size.
     */
    private static void layout(View view)
    {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Reads only the rows currently laid out, not the adapter's whole count, so it must follow
     * layout().
     */
    private static String titles(PdfBookmarkDragNDropListView list)
    {
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView)list.getChildAt(i).findViewById(ViewIds.bookmark_item_title)).getText().toString());
        return titles.toString();
    }
}
