package com.privenex.document.pdf;

import android.os.Handler;
import android.os.Looper;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine stand-in as the PDF tests need it: it keeps the PDF calls made to it and answers
 * from a small PDF a test describes (list widget choices, a bookmark tree); notes, bookmarks and
 * copies it hands on to the stand-in.
 */
@Implements(EvNative.class)
public class PdfEngine extends ShadowEvNative
{
    static final List<String> calls = new ArrayList<String>();
    /** Choices of the list widget a test opens. */
    static final List<String> widgetChoices = new ArrayList<String>();
    /** Bookmark titles under each parent handle (0 is the top level); a title's handle is its index + 1 in titles. */
    static final Map<Long, List<Long>> children = new HashMap<Long, List<Long>>();
    static final List<String> titles = new ArrayList<String>();

    static void reset()
    {
        calls.clear();
        widgetChoices.clear();
        children.clear();
        titles.clear();
        annotationsShown = false;
        selection = null;
    }

    /** Adds a bookmark under parent and returns its handle. */
    static long bookmark(long parent, String title)
    {
        titles.add(title);
        long handle = titles.size();
        List<Long> list = children.get(parent);
        if (list == null) {
            list = new ArrayList<Long>();
            children.put(parent, list);
        }
        list.add(handle);
        return handle;
    }

    static List<String> calls(String prefix)
    {
        List<String> found = new ArrayList<String>();
        for (String call : calls)
            if (call.startsWith(prefix))
                found.add(call);
        return found;
    }

    @Implementation
    protected String IGetPDFListWidgetString(int nIndex, int nItem)
    {
        return widgetChoices.get(nItem);
    }

    @Implementation
    protected int ISetPDFListWidgetAnnotation(int nIndex, int nItem)
    {
        calls.add("ISetPDFListWidgetAnnotation " + nIndex + " " + nItem);
        return 1;
    }

    @Implementation
    protected void IModifyPDFAnnotation(int nIndex, String text, int nColor, float fWidth, int nOpacity)
    {
        calls.add("IModifyPDFAnnotation " + nIndex + " " + text + " " + Integer.toHexString(nColor) + " " + fWidth + " " + nOpacity);
        super.IModifyPDFAnnotation(nIndex, text, nColor, fWidth, nOpacity);
    }

    /** The test's bookmark tree, when it describes one; else the stand-in's bookmarks. */
    @Implementation
    protected int IGetPDFBookmarkCount(long hItem)
    {
        if (titles.isEmpty())
            return super.IGetPDFBookmarkCount(hItem);
        List<Long> list = children.get(hItem);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected void IGetPDFBookmarkList(long hItem, int nCount, EV.PDF_BOOKMARK_LIST_ITEM[] items)
    {
        if (titles.isEmpty())
            super.IGetPDFBookmarkList(hItem, nCount, items);
        List<Long> list = children.get(hItem);
        for (int i = 0; list != null && i < list.size() && i < items.length; i++) {
            long handle = list.get(i);
            items[i].item = handle;
            items[i].szTitle = titles.get((int)handle - 1);
            items[i].nTitleLen = items[i].szTitle.length();
            items[i].HasKids = children.containsKey(handle);
        }
    }

    @Implementation
    protected long IPDFBmkCmd(int nCmd, long hItem, EV.PDF_BOOKMARK_LIST_ITEM item, long hParent)
    {
        calls.add("IPDFBmkCmd " + nCmd + " " + hItem + " " + (item != null ? item.szTitle : null) + " " + hParent);
        return super.IPDFBmkCmd(nCmd, hItem, item, hParent);
    }

    /** The text a test puts selected on the page; a copy request hands it back through OnEditCopyCut (else the stand-in's mark). */
    static String selection;

    @RealObject
    private EvNative engine;

    @Implementation
    protected void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption)
    {
        calls.add("IEditDocument " + nType + " " + nCmd);
        // 1 is copy: the engine answers later with the copied text.
        if (nType == 1 && selection != null) {
            final EV.EDIT copied = new EV.EDIT();
            copied.nPrimaryKey = 1;
            copied.pText = selection;
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    ReflectionHelpers.callInstanceMethod(engine, "OnEditCopyCut", ClassParameter.from(EV.EDIT.class, copied));
                }
            });
        }
        else
            super.IEditDocument(nType, nCmd, text, nSubType, bApply, bUndo, nOption);
    }

    @Implementation
    protected void ISearchStart(String text, int nMatchCase, int nWholeWord, int nDirection, int nHighlight, int nStartPos, int nScope, int nType, int nOption)
    {
        calls.add("ISearchStart " + text + " " + nMatchCase + " " + nWholeWord + " " + nDirection);
    }

    @Implementation
    protected void IMovePage(int nType, int nPage)
    {
        calls.add("IMovePage " + nType + " " + nPage);
        super.IMovePage(nType, nPage);
    }

    @Implementation
    protected void ICreatePDFAnnotation(int nEventAnnotType)
    {
        calls.add("ICreatePDFAnnotation " + nEventAnnotType);
    }

    @Implementation
    protected void ICreatePDFStickyNote(int nX, int nY)
    {
        calls.add("ICreatePDFStickyNote");
        super.ICreatePDFStickyNote(nX, nY);
    }

    /** Whether the page shows its annotations, as the editor last set it. */
    static boolean annotationsShown;

    @Implementation
    protected void IAnnotationShow(boolean bShow)
    {
        calls.add("IAnnotationShow " + bShow);
        annotationsShown = bShow;
    }

    @Implementation
    protected boolean IGetPDFAnnotationShow()
    {
        return annotationsShown;
    }

    @Implementation
    protected void IGotoPDFBookmark(long hItem)
    {
        calls.add("IGotoPDFBookmark " + hItem);
    }
}
