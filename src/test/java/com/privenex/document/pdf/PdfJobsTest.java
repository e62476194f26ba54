package com.privenex.document.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.widget.WheelButton;
import com.privenex.common.widget.marker.MarkerColorImageView;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.config.AppPaths;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonColorRadioButton;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileInputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.host.ShadowPrintSpooler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The PDF jobs, each from a PDF opened the way the launcher opens it (GOOD container, PdfActivity
 * with INTCMD and key_filename), the surface handed its size as the system does, and driven
 * through the PDF action bar's menus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfEngine.class})
public class PdfJobsTest
{
    private ActivityController<PdfActivity> controller;
    private Activity activity;
    private PdfEditorFragment fragment;

    @Before
    public void openPdf() throws Exception
    {
        EngineInstances.drop();
        // The engine made under this test's shadow, with the application, as the app makes it at start.
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        PdfEngine.reset();
        MdmVendorPolicy.initSdkConfig();
        DictionaryAppChecker.reset();
        SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
        dir.mkdirs();
        SecureFileTree file = new SecureFileTree(dir, "paper.pdf");
        PLFileOutputStream out = new PLFileOutputStream(file);
        // A PDF of three pages, the first with a line of text and a highlight across its top, at opacity 60.
        out.write(("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R 4 0 R] /Count 3 >> endobj\n"
                + "2 0 obj << /Type /Page /Parent 1 0 R /Contents 5 0 R /Annots [6 0 R] >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n"
                + "6 0 obj << /Type /Annot /Subtype /Highlight /Rect [0 742 612 792] /C [1 1 0] /CA 0.6 >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 1 0 R >> endobj\n"
                + "5 0 obj << /Length 40 >>\nstream\nBT 72 720 Td (Print the document.) Tj ET\nendstream\nendobj\n").getBytes("US-ASCII"));
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("key_auto_save_test", 0);
        controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        activity = controller.get();
        fragment = (PdfEditorFragment) controller.get().getDocumentFragment();
        idle();
        PdfEngine.calls.clear();
    }

    @After
    public void closePdf()
    {
        if (controller != null && !activity.isDestroyed())
            controller.pause().stop().destroy();
        EngineInstances.drop();
        DictionaryAppChecker.reset();
    }

    private static void idle()
    {
        for (int i = 0; i < 5; i++)
            shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the bar's popup behind button and taps the item with the given id. */
    private void tapMenuItem(int button, int item)
    {
        activity.findViewById(button).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View row = popup.getContentView().findViewById(item);
        assertNotNull("menu item " + item, row);
        row.performClick();
        idle();
    }

    private Intent started()
    {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    // View a PDF.
    @Test
    public void opensThePdfInTheEditor()
    {
        assertTrue(fragment.isTotalLoadComplete());
        assertEquals("paper.pdf", fragment.getDocumentConfig().getDisplayName());
        assertEquals(5, fragment.getDocumentConfig().getDocType());
        // One page thumbnail per page of the PDF.
        assertEquals(3, fragment.thumbnailAdapter.getCount());
    }

    // The top bar shows its buttons whole on a phone's screen: the bar layout every editor shares
    // showed the other editors' buttons too, and the menu, share and find buttons got no width.
    @Test
    public void barButtonsStandWholeOnTheScreen()
    {
        assertTrue(activity.findViewById(ViewIds.actionbar_find).isShown());
        assertWhole(activity.findViewById(ViewIds.actionbar_wrap));
    }

    /** Each shown button under view has room for its whole face and is whole on the screen. */
    public static void assertWhole(View view)
    {
        if (view instanceof android.widget.ImageButton && view.isShown()) {
            String name = view.getResources().getResourceEntryName(view.getId());
            Drawable face = ((android.widget.ImageButton) view).getDrawable();
            assertTrue(name + " has room for its face", view.getWidth() > 0 && (face == null || view.getWidth() >= face.getIntrinsicWidth()));
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(name + " whole on the screen", view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                assertWhole(((ViewGroup) view).getChildAt(i));
    }

    // PEN TOOLS switches the annotation mode: the pen bar shows, and a second tap hides it.
    @Test
    public void penToolsShowsAndHidesThePenBar()
    {
        View penTools = activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_toolbar_show);
        penTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(ViewIds.pen_toolbar_scroll).isShown());
        assertTrue(penTools.isSelected());
        penTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.findViewById(ViewIds.pen_toolbar_scroll).isShown());
    }

    // The pen bar's colour button opens the pen options under the pen bar.
    @Test
    public void penColourOpensThePenOptions()
    {
        openPenOptions();
        View options = activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_draw_options);
        assertTrue(options.isShown());
        int[] at = new int[2], bar = new int[2];
        options.getLocationOnScreen(at);
        View penBar = activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_edit_layout);
        penBar.getLocationOnScreen(bar);
        assertTrue(at[1] >= bar[1] + penBar.getHeight());
    }

    // White picked for the pen in the colour picker stays the pen's colour when PEN is
    // tapped again.
    @Test
    public void penKeepsTheWhitePickedForIt()
    {
        openPenOptions();
        activity.findViewById(ViewIds.customColorSwatch).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.privenex.component.colorpicker.ColorPickerActivity", picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("color_type", 1).putExtra("color_value", 0xFFFFFFFF));
        idle();
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_setting).performClick();
        idle();
        PenDrawOptionsView options = (PenDrawOptionsView) activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_draw_options);
        assertEquals("ffffffff", Integer.toHexString(options.getPenColor()));
    }

    /** Opens the pen options: PEN TOOLS, then PEN and its colour button. */
    private void openPenOptions()
    {
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_toolbar_show).performClick();
        idle();
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_setting).performClick();
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_color).performClick();
        idle();
    }

    // Annotations shown/hidden and the annotation list.
    @Test
    public void annotationsToggleAndListOpens()
    {
        // The editor opens the PDF with its annotations hidden: the first tap shows them, the next hides them.
        tapMenuItem(ViewIds.actionbar_menu, 54);
        tapMenuItem(ViewIds.actionbar_menu, 54);
        assertEquals("[IAnnotationShow true, IAnnotationShow false]", PdfEngine.calls("IAnnotationShow").toString());

        // Highlight, underline and strike-through of the selected text, and a sticky note; each
        // leaves the annotations shown.
        PdfEngine.calls.clear();
        fragment.createHighlightAnnot();
        fragment.createUnderlineAnnot();
        fragment.createStrikeAnnot();
        fragment.createStickyNote();
        assertEquals("[ICreatePDFAnnotation 2, ICreatePDFAnnotation 3, ICreatePDFAnnotation 12]", PdfEngine.calls("ICreatePDFAnnotation ").toString());
        assertEquals("[ICreatePDFStickyNote]", PdfEngine.calls("ICreatePDFStickyNote").toString());
        assertEquals("[IAnnotationShow true, IAnnotationShow true]", PdfEngine.calls("IAnnotationShow").toString());

        tapMenuItem(ViewIds.actionbar_menu, 112);
        Intent list = started();
        assertEquals(PdfAnnotListActivity.class.getName(), list.getComponent().getClassName());
    }

    // Notes: a tapped note's menu opens its options (a colour and a width, drawn with the
    // picked swatch's nine-patch frame) and its text; all three reach the engine with the note.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noteTextColourAndWidthReachTheEngine() throws Exception
    {
        // The engine reports the tapped note (page 1, handle 7, black, opaque, width 2) and asks for its menu.
        fragment.OnSetCurrAnnot(1, 0, 0, 1, 100, 10, 10, 60, 60, "Draft", 7, 0xFF000000, 2.0f, 0);
        fragment.OnReceiveAnnot();
        tapAnnotationMenuItem(84);
        CommonColorRadioButton red = pickRed();
        widenByOne();
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

        fragment.OnReceiveAnnot();
        tapAnnotationMenuItem(83);
        EditText note = (EditText) activity.findViewById(ViewIds.annot_memo_edit);
        assertEquals("Draft", note.getText().toString());
        note.setText("Check the figures");
        activity.onBackPressed();
        idle();
        String colour = Integer.toHexString(red.getColor());
        assertEquals("[IModifyPDFAnnotation 7 Draft " + colour + " 3.0 100, IModifyPDFAnnotation 7 Check the figures " + colour + " 3.0 100]",
                PdfEngine.calls("IModifyPDFAnnotation").toString());
    }

    // A half-transparent note keeps its opacity when its width changes on the wheel alone (sent
    // at once) and when its text is edited.
    @Test
    public void noteKeepsItsOpacityAndTakesANewWidth() throws Exception
    {
        fragment.OnSetCurrAnnot(1, 0, 0, 1, 50, 10, 10, 60, 60, "Draft", 7, 0x3366CC, 2.0f, 0);
        fragment.OnReceiveAnnot();
        tapAnnotationMenuItem(84);
        widenByOne();
        assertEquals("[IModifyPDFAnnotation 7 Draft 803366cc 3.0 50]", PdfEngine.calls("IModifyPDFAnnotation").toString());

        fragment.OnReceiveAnnot();
        tapAnnotationMenuItem(83);
        ((EditText) activity.findViewById(ViewIds.annot_memo_edit)).setText("Check the figures");
        activity.onBackPressed();
        idle();
        assertEquals("[IModifyPDFAnnotation 7 Draft 803366cc 3.0 50, IModifyPDFAnnotation 7 Check the figures 803366cc 3.0 50]",
                PdfEngine.calls("IModifyPDFAnnotation").toString());
    }

    // A highlight at opacity 60 keeps its opacity when a colour is picked for it (the
    // panel's swatches are opaque). The highlight is the file's, selected by a tap on it.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void highlightKeepsItsOpacityWhenItsColourIsPicked() throws Exception
    {
        touch(100, 5, 50);
        tapAnnotationMenuItem(84);
        CommonColorRadioButton red = pickRed();
        assertEquals("[IModifyPDFAnnotation 1  " + Integer.toHexString(0x99000000 | red.getColor() & 0xFFFFFF) + " 1.0 60]",
                PdfEngine.calls("IModifyPDFAnnotation").toString());
    }

    /** Taps the options' width wheel up one step (the wheel scrolls on a timer of its own). */
    private void widenByOne() throws InterruptedException
    {
        WheelButton width = (WheelButton) activity.findViewById(ViewIds.annot_width_wheel);
        float before = width.getValue();
        // The wheel settles on the value it was set to 500 ms later (ScrollPositionTask); the tap comes after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        width.findViewById(ViewIds.increaseButton).performClick();
        for (int i = 0; i < 200 && width.getValue() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        idle();
    }

    /** Taps the annotation menu's more button, then the item with the given id. */
    private static void tapAnnotationMenuItem(int item)
    {
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    // Bookmarks open in their own screen.
    @Test
    public void bookmarksOpenTheBookmarkScreen()
    {
        PdfEngine.bookmark(0, "Introduction");
        PdfEngine.bookmark(0, "Results");
        tapMenuItem(ViewIds.actionbar_menu, 100);
        Intent bookmarks = started();
        assertEquals(PdfBookmarkActivity.class.getName(), bookmarks.getComponent().getClassName());

        // The bookmark screen lists the PDF's top level; tapping one goes to it in the document.
        PdfBookmarkActivity screen = Robolectric.buildActivity(PdfBookmarkActivity.class, bookmarks).setup().get();
        ListView list = (ListView) screen.findViewById(ViewIds.pdf_bookmark_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("Results", ((TextView) list.getChildAt(1).findViewById(ViewIds.bookmark_item_title)).getText().toString());
        View row = list.getChildAt(1);
        float y = (row.getTop() + row.getBottom()) / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 400, y, 0));
        idle();
        assertTrue(screen.isFinishing());
        assertEquals("[IGotoPDFBookmark 2]", PdfEngine.calls("IGotoPDFBookmark").toString());
    }

    // Presentation mode from the insert menu (action 340), from the current page.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void presentationStartsFromTheCurrentPage()
    {
        tapMenuItem(ViewIds.insert_button, 340);
        Intent presentation = started();
        assertEquals(PdfPresentationActivity.class.getName(), presentation.getComponent().getClassName());
        assertEquals(1, presentation.getIntExtra("START_PAGE_NUM", 0));
        assertEquals(3, presentation.getIntExtra("LAST_PAGE_NUM", 0));

        // The presentation screen opens on the start page, with the editor's annotation visibility.
        PdfEngine.calls.clear();
        PdfPresentationActivity show = Robolectric.buildActivity(PdfPresentationActivity.class, presentation).setup().get();
        idle();
        assertTrue(!show.isFinishing());
        assertEquals("[IAnnotationShow false, IMovePage 6 1]", PdfEngine.calls.toString());

        // The laser pointer, in the editor's pointer colour, follows a finger moved over the page.
        show.findViewById(ViewIds.laser_button).performClick();
        View page = show.findViewById(ViewIds.presentation_surface);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150, 200, 0));
        Drawable pointer = ReflectionHelpers.getField(show.findViewById(ViewIds.pointer_draw_view), "pointerDrawable");
        assertEquals(150, pointer.getBounds().centerX());
        assertEquals(200, pointer.getBounds().centerY());

        // The pen button, on screen in laser mode, opens the laser's colours; a picked one colours the pointer.
        View pen = show.findViewById(ViewIds.pen_button);
        assertTrue(pen.isShown());
        pen.performClick();
        idle();
        assertTrue(show.findViewById(ViewIds.marker_options_layout).isShown());
        MarkerColorImageView third = (MarkerColorImageView) show.findViewById(ViewIds.marker_color3);
        Bitmap swatch = Bitmap.createBitmap(third.getWidth(), third.getHeight(), Bitmap.Config.ARGB_8888);
        third.draw(new Canvas(swatch));
        assertEquals(third.getFillColor(), swatch.getPixel(third.getWidth() / 2, third.getHeight() / 2));
        third.performClick();
        assertEquals(third.getFillColor(), ((android.graphics.Paint) ReflectionHelpers.getField(show.findViewById(ViewIds.pointer_draw_view), "paint")).getColor());
        assertTrue(!show.findViewById(ViewIds.marker_options_layout).isShown());
    }

    // Leaving the presentation hands back the pen size it was given, so the next one starts alike.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void presentationHandsBackThePenSizeItWasGiven()
    {
        tapMenuItem(ViewIds.insert_button, 340);
        Intent presentation = started();
        int size = presentation.getIntExtra("MARKER_THICKNESS", -1);
        PdfPresentationActivity show = Robolectric.buildActivity(PdfPresentationActivity.class, presentation).setup().get();
        idle();
        show.finishWithResult();
        assertEquals(size, shadowOf(show).getResultIntent().getIntExtra("MARKER_THICKNESS", -1));
    }

    // The presentation opens paused with its toolbar shown; a finger on CURSOR reaches
    // CURSOR (the marker mode button lay over it) and switches to the cursor (mode 1).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void presentationsCursorButtonTakesAFinger()
    {
        tapMenuItem(ViewIds.insert_button, 340);
        PdfPresentationActivity show = Robolectric.buildActivity(PdfPresentationActivity.class, started()).setup().get();
        idle();
        assertEquals(7, show.currentMode);
        View cursor = show.findViewById(ViewIds.cursor_button);
        int[] at = new int[2];
        cursor.getLocationInWindow(at);
        float x = at[0] + cursor.getWidth() / 2f, y = at[1] + cursor.getHeight() / 2f;
        View root = show.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals(1, show.currentMode);
    }

    // Export a page range (action 341): a phone picks the pages in a dialog.
    @Test
    public void exportPageRangeAsksForThePages()
    {
        tapMenuItem(ViewIds.insert_button, 341);
        assertNotNull(activity.getFragmentManager().findFragmentByTag("ALLOCATE_PAGE_PDF"));
    }

    // Export as images (action 2, a .png name, all pages): one image a page, of the page's
    // size, named as the export screen checks for them (name_0001.png); the export's progress closes.
    @Test
    public void exportAsImagesWritesEachPage() throws Exception
    {
        fragment.onActionBarEvent(2);
        fragment.onActivityResult(29, Activity.RESULT_OK, new Intent().putExtra("key_new_file", AppPaths.documentsPath + "/pages.png"));
        idle();
        for (int page = 1; page <= 3; page++) {
            java.io.DataInputStream png = new java.io.DataInputStream(new SecureFileInputStream(AppPaths.documentsPath + "/pages_000" + page + ".png"));
            png.skipBytes(16);
            assertEquals("page " + page + " width", 612, png.readInt());
            png.close();
        }
        assertNull("export progress closed", activity.getFragmentManager().findFragmentByTag("PDF_EXPORT"));
    }

    // Find in the PDF and go to a page.
    @Test
    public void findSearchesThePdfAndGoToPageMovesThere()
    {
        // The bar's find button closes the bar and, 200 ms later, opens the find bar.
        activity.findViewById(ViewIds.actionbar_find).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText query = (EditText) activity.findViewById(ViewIds.searchEdit);
        assertTrue(query.isShown());
        query.setText("theorem");
        idle();
        activity.findViewById(ViewIds.searchNextButton).performClick();
        assertEquals("[ISearchStart theorem 0 0 0]", PdfEngine.calls("ISearchStart").toString());

        // The menu offers go to page for a PDF of more than one page.
        activity.findViewById(ViewIds.actionbar_menu).performClick();
        idle();
        View goTo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(297);
        assertTrue(goTo.isEnabled());
        goTo.performClick();
        idle();
        AlertDialog move = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Move dialog tag")).getDialog();
        EditText page = firstEditText(move.getWindow().getDecorView());
        // The PDF's pages are 1 to 3: a page past them is brought back to the last one.
        page.setText("4");
        assertEquals("3", page.getText().toString());
        move.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[IMovePage 6 3]", PdfEngine.calls("IMovePage").toString());
        assertEquals(3, EvInterface.getInterface().IGetConfig().nCurPage);
    }

    private static EditText firstEditText(View view)
    {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    // The selected text goes to a web search, Wikipedia, or another app.
    @Test
    public void selectedTextIsSearchedLookedUpAndShared()
    {
        PdfEngine.selection = "New York";
        fragment.searchSelectedText();
        Intent search = started();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("New York", search.getStringExtra("query"));

        fragment.searchWikipedia();
        assertEquals("http://en.wikipedia.org/wiki/New%20York", started().getDataString());

        fragment.shareSelectedText();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("New York", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    // A long press on a word of the page marks it; the mark's toolbar copies it, and
    // the dictionary command (31) looks the word up.
    @Test
    public void longPressedWordIsCopiedAndLookedUp()
    {
        // The page's text is laid out from two lines in (a line is 11 px at 100%, a character 5 px):
        // "document" takes columns 10 to 17 of the first line.
        touch(22 + 12 * 5, 22 + 5, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(1).performClick();
        idle();
        assertEquals(activity.getString(com.privenex.polarisoffice.entbiz.drawable.StringIds.copiedMessage), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        fragment.lookUpSelectedText();
        idle();
        ExtraPanel panel = fragment.getExtensionPanel();
        assertTrue(panel.isShowing());
        String meaning = shadowOf((WebView) ReflectionHelpers.getField(panel, "webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(meaning, meaning.contains("문서"));
    }

    // The tap menu's SELECT ALL marks the page's text; the mark's toolbar copies it.
    @Test
    public void selectAllFromTheTapMenuMarksThePageForCopy()
    {
        touch(300, 400, 50);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(16).performClick();
        idle();
        // No toolbar follows a PDF's select all (EditToolbarPopup.refreshAfterAction, edit mode 5); a tap on the mark brings it.
        touch(22 + 5 * 5, 22 + 5, 50);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(1).performClick();
        idle();
        assertEquals("Print the document.", com.privenex.document.function.clipboard.InternalClipboardManager.getInstance(activity).getText().toString());
    }

    // A tap on the page brings up its tap menu, whose note button makes a note there with the
    // text typed in; a tap on the note selects it again with its text, colour, opacity and width.
    @Test
    public void noteMadeByATapIsSelectedAgainAsItWasLeft() throws Exception
    {
        touch(300, 400, 50);
        // The button that makes a note says so (it read POSITION).
        View note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(12);
        assertEquals(activity.getString(StringIds.descAddNote), note.getContentDescription());
        note.performClick();
        idle();
        ((EditText) activity.findViewById(ViewIds.annot_memo_edit)).setText("Check the totals");
        activity.onBackPressed();
        idle();
        touch(310, 410, 50);
        tapAnnotationMenuItem(84);
        widenByOne();
        PdfEngine.calls.clear();

        touch(310, 410, 50);
        tapAnnotationMenuItem(83);
        assertEquals("Check the totals", ((EditText) activity.findViewById(ViewIds.annot_memo_edit)).getText().toString());
        activity.onBackPressed();
        idle();
        // Sent back as the engine reported it (after the file's highlight): the yellow of a new note, opaque, one wider.
        assertEquals("[IModifyPDFAnnotation 2 Check the totals ffffff00 2.0 100]", PdfEngine.calls("IModifyPDFAnnotation").toString());
    }

    // The pen bar's sticky note (TEXT NOTES) makes a note where a finger taps the
    // page; its menu edits its text.
    @Test
    public void stickyNoteFromThePenBarIsMadeWhereThePageIsTapped()
    {
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_toolbar_show).performClick();
        tapMenuItem(com.privenex.polarisoffice.entbiz.R.id.pen_text_annot, 136);
        touch(300, 400, 50);
        tapAnnotationMenuItem(83);
        ((EditText) activity.findViewById(ViewIds.annot_memo_edit)).setText("Call Bob");
        activity.onBackPressed();
        idle();
        assertEquals("[IModifyPDFAnnotation 2 Call Bob ffffff00 1.0 100]", PdfEngine.calls("IModifyPDFAnnotation").toString());
    }

    // The annotation list shows the PDF's notes (the file's highlight on page 1, a
    // note made on the last page, where the reader went), each with its text and page; a tap on one goes there.
    @Test
    public void annotationListShowsTheNotesAndGoesToTheTappedOne()
    {
        EvInterface.getInterface().IMovePage(5, 0);
        touch(300, 400, 50);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(12).performClick();
        idle();
        ((EditText) activity.findViewById(ViewIds.annot_memo_edit)).setText("Sign here");
        activity.onBackPressed();
        tapMenuItem(ViewIds.actionbar_menu, 112);
        PdfAnnotListActivity list = Robolectric.buildActivity(PdfAnnotListActivity.class, started()).setup().get();
        idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(ViewIds.annotList)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Sign here", ((TextView) rows.getChildAt(1).findViewById(ViewIds.annot_item_text)).getText().toString());
        assertEquals("3" + list.getString(StringIds.annot_page_suffix), ((TextView) rows.getChildAt(1).findViewById(ViewIds.annot_item_page)).getText().toString());
        rows.getChildAt(0).findViewById(ViewIds.annot_item_body).performClick();
        idle();
        assertTrue(list.isFinishing());
        assertEquals(1, EvInterface.getInterface().IGetConfig().nCurPage);
    }

    /** The colour in the middle of the drawable's face as it now draws. */
    private static int middleOf(Drawable face)
    {
        Bitmap bitmap = Bitmap.createBitmap(face.getIntrinsicWidth(), face.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        face.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        face.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // The list's delete (MODE, a note ticked, the panel's button) removes the ticked note: the list reads one fewer.
    // On the way MODE names what it does, the delete button reads Delete and a ticked box shows another face.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void annotationListDeletesTheTickedNote()
    {
        touch(300, 400, 50);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(12).performClick();
        idle();
        activity.onBackPressed();
        tapMenuItem(ViewIds.actionbar_menu, 112);
        PdfAnnotListActivity list = Robolectric.buildActivity(PdfAnnotListActivity.class, started()).setup().get();
        idle();
        View mode = list.findViewById(ViewIds.actionBarPrimaryButton);
        assertEquals(list.getString(StringIds.selectMode), mode.getContentDescription());
        mode.performClick();
        assertEquals(list.getString(StringIds.selectAll), mode.getContentDescription());
        assertEquals(list.getString(com.privenex.polarisoffice.entbiz.R.string.delete), ((TextView) list.findViewById(ViewIds.actionPanelButtonText)).getText().toString());
        CheckBox box = (CheckBox) ((ViewGroup) ((ViewGroup) list.findViewById(ViewIds.annotList)).getChildAt(0)).getChildAt(1).findViewById(ViewIds.annot_item_check);
        int unticked = middleOf(box.getButtonDrawable());
        box.performClick();
        assertNotEquals(unticked, middleOf(box.getButtonDrawable()));
        list.findViewById(com.privenex.polarisoffice.entbiz.R.id.actionPanelButton).performClick();
        idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(ViewIds.annotList)).getChildAt(0);
        assertEquals(1, rows.getChildCount());
        assertEquals("1" + list.getString(StringIds.annot_page_suffix), ((TextView) rows.getChildAt(0).findViewById(ViewIds.annot_item_page)).getText().toString());
    }

    // Each row of the annotation list shows the icon of its note's kind: the pen bar's sticky note, its text note.
    @Test
    public void annotationListShowsEachNotesIcon()
    {
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_toolbar_show).performClick();
        tapMenuItem(com.privenex.polarisoffice.entbiz.R.id.pen_text_annot, 136);
        touch(300, 400, 50);
        tapMenuItem(com.privenex.polarisoffice.entbiz.R.id.pen_text_annot, 134);
        touch(300, 600, 50);
        activity.findViewById(com.privenex.polarisoffice.entbiz.R.id.pen_toolbar_show).performClick();
        tapMenuItem(ViewIds.actionbar_menu, 112);
        PdfAnnotListActivity list = Robolectric.buildActivity(PdfAnnotListActivity.class, started()).setup().get();
        idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(ViewIds.annotList)).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertEquals(DrawableIds.ic_annot_style_26, shadowOf(((ImageView) rows.getChildAt(1).findViewById(ViewIds.annot_item_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(DrawableIds.ic_annot_style_10, shadowOf(((ImageView) rows.getChildAt(2).findViewById(ViewIds.annot_item_icon)).getDrawable()).getCreatedFromResId());
    }

    // The tap menu's bookmark button bookmarks the page; the bookmark screen lists it.
    @Test
    public void bookmarkAddedFromTheTapMenuIsListed()
    {
        touch(300, 400, 50);
        View bookmark = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(20);
        assertEquals(activity.getString(StringIds.descAddBookmark), bookmark.getContentDescription());
        bookmark.performClick();
        idle();
        tapMenuItem(ViewIds.actionbar_menu, 100);
        PdfBookmarkActivity screen = Robolectric.buildActivity(PdfBookmarkActivity.class, started()).setup().get();
        ListView list = (ListView) screen.findViewById(ViewIds.pdf_bookmark_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        assertEquals("Bookmark00", ((TextView) list.getChildAt(0).findViewById(ViewIds.bookmark_item_title)).getText().toString());
    }

    /** Picks the red swatch (the fifth) of the open annotation panel's colours. */
    private CommonColorRadioButton pickRed()
    {
        ViewGroup colours = (ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.annot_line_color_panel)).getChildAt(1);
        CommonColorRadioButton red = (CommonColorRadioButton) colours.getChildAt(4);
        red.performClick();
        return red;
    }

    /** A finger on the page at (x, y), lifted after hold ms; no second tap follows. */
    private void touch(int x, int y, long hold)
    {
        View page = fragment.getBaseView();
        long down = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + hold, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
    }

    // Print: a phone hands the PDF to Android's print manager; the device's print spooler
    // writes the document's pages (the file itself) to its PDF file.
    @Test
    public void printHandsThePdfToThePrintManager() throws Exception
    {
        fragment.onActionBarEvent(81);
        idle();
        String printed = new String(Files.readAllBytes(ShadowPrintSpooler.printed().toPath()), StandardCharsets.US_ASCII);
        assertTrue(printed, printed.startsWith("%PDF") && printed.contains("/Count 3 "));
    }
}
