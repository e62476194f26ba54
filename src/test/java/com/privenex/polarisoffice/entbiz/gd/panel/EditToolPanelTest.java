package com.privenex.polarisoffice.entbiz.gd.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.word.WordActivity;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/**
 * In the word editor, with the caret in the text, the engine asks for the edit
 * panel; the tool panel opens on its first tab with the panel built for text (the font panel).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditToolPanelTest.CaretEngine.class)
public class EditToolPanelTest {

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        // The panels build their bodies in an AsyncTask: here on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void caretInTextOpensTheFontPanel() throws Exception {
        EditToolPanel panel = showEditPanel(openWordEditor());
        assertTrue(panel.isShowing());
        assertEquals("text at the caret", 1, panel.getEditObjectType());
        assertTrue(panel.panels[0] instanceof TypedPanel);
        assertSame(panel.tabContainer, panel.panels[0].getParent());
        assertTrue(((BaseEditPanel) panel.panels[0]).isInitialized());
        assertTrue(panel.isPanelVisible());
        // Its tabs name the text's panels (font, paragraph, paragraph styles); the two with none are hidden.
        assertEquals("Paragraph", ((CompoundButton) panel.panelLayout.findViewById(ViewIds.tabButton2)).getText().toString());
        assertFalse(panel.panelLayout.findViewById(ViewIds.tabButton4).isShown());
    }

    /** The font panel's six effects (strike to outline) each show their whole face in their button. */
    @Test
    public void fontEffectFacesStandWholeInTheirButtons() throws Exception {
        ViewGroup effects = (ViewGroup) showEditPanel(openWordEditor())
                .panels[0].findViewById(ViewIds.effectButtonFirst).findViewById(ViewIds.buttonContainer);
        for (int i = 0; i < 6; i++) {
            ImageButton face = (ImageButton) effects.getChildAt(i);
            assertTrue(face.isShown());
            assertTrue("effect " + i, face.getWidth() >= face.getDrawable().getIntrinsicWidth());
        }
    }

    /** Text marked while the engine gives no mark string: the font panel still opens on it. */
    @Test
    public void markWithoutMarkStringStillOpensTheFontPanel() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        noMarkString = true;
        try {
            editor.execute(EngineEvent.eOnShowEditPanel, 0, 0, 0, 0, new Object[] { 0 });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            noMarkString = false;
        }

        EditToolPanel panel = ((DocumentEditFunction) editor.getDocFunction()).getPanelController();
        assertTrue(panel.panels[0] instanceof TypedPanel);
        assertTrue(((BaseEditPanel) panel.panels[0]).isInitialized());
    }

    /**
     * Panel 21 (the symbol panel the editors read back as getPanel(21)) is the fifth tab of a selected
     * shape's panel: a symbol picked there goes into the shape's text.
     */
    @Test
    public void selectedShapesFifthTabIsTheSymbolPanel21() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        symbols.clear();
        // The engine reports a text box picked in the document (object type 7).
        ShadowEvNative.reportPickedObject(7, 100, 120, 140, 160);

        EditToolPanel panel = showEditPanel(editor);
        assertEquals("a shape with text", 3, panel.getEditObjectType());

        ((CompoundButton) panel.panelLayout.findViewById(ViewIds.tabButton5)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.panels[4] instanceof SymbolCategoryPanel);
        assertSame(panel.panels[4], panel.getPanel(21));
        assertTrue(panel.isPanelVisible());

        SymbolCategoryPanel symbolPanel = (SymbolCategoryPanel) panel.getPanel(21);
        GridView arrows = (GridView) symbolPanel.gridViews[0];
        int code = ((SymbolCategoryAdapter) arrows.getAdapter()).getValueAt(0);
        shadowOf(arrows).performItemClick(0);
        assertEquals("[" + code + "]", symbols.toString());
    }

    /** A chart picked in the document: its panel opens on the chart types; the pie tapped goes to the engine. */
    @Test
    public void chartTypePickedReachesTheEngine() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        ShadowEvNative.reportPickedObject(8, 0, 0, 0, 0);
        EditToolPanel panel = showEditPanel(editor);
        assertEquals("a chart", 11, panel.getEditObjectType());

        charts.clear();
        ((ColorPanel) panel.panels[0]).bodyView.findViewById(ViewIds.chartTypeButton18).performClick();
        assertEquals("pie (family 2, variant 1)", "[2, 1]", charts.toString());
    }

    static final ArrayList<Integer> symbols = new ArrayList<Integer>();
    /** The engine reports marked text (status bit 0x400000) but gives no mark string. */
    static boolean noMarkString = false;
    /** Main and sub type of each chart the engine is asked to make or change. */
    static final ArrayList<Integer> charts = new ArrayList<Integer>();

    /** The word document switched to edit mode, as the action bar's edit switch leaves it. */
    private static EvBaseViewerFragment openWordEditor() throws Exception {
        EvBaseViewerFragment editor = openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Shows the edit panel as the action bar's edit button does (EditActionBarManager.notifyShowEditPanel(0)):
     * the tab's fade-in runs, then the panel's body is built (ShowTask).
     */
    private static EditToolPanel showEditPanel(EvBaseViewerFragment editor) {
        editor.execute(EngineEvent.eOnShowEditPanel, 0, 0, 0, 0, new Object[] { 0 });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((DocumentEditFunction) editor.getDocFunction()).getPanelController();
    }

    /** A .docx opened in the word editor as the launcher opens it. */
    public static EvBaseViewerFragment openWordDocument() throws Exception {
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        MdmVendorPolicy.initSdkConfig();
        SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
        dir.mkdirs();
        SecureFileTree file = new SecureFileTree(dir, "letter.docx");
        PLFileOutputStream out = new PLFileOutputStream(file);
        out.write(new byte[] { 80, 75, 3, 4 });
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class);
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("key_auto_save_test", 0);
        WordActivity activity = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        DocumentFragment fragment = activity.getDocumentFragment();

        shadowOf(Looper.getMainLooper()).idle();
        return (EvBaseViewerFragment) fragment;
    }

    /** The engine with its caret in text set in 11 pt Arial. */
    @Implements(EvNative.class)
    public static class CaretEngine extends ShadowEvNative {
        @Implementation
        protected void IGetBWPOpInfo(EV.BWP_OP_INFO info) {
            info.nCaretMode = 1;
            if (noMarkString)
                info.nStatusOP = 0x400000;
        }

        @Implementation
        protected String IGetMarkString() {
            return noMarkString ? null : super.IGetMarkString();
        }

        @Implementation
        protected void IGetCaretInfo(EV.CARET_INFO info) {
            info.bCaret = 1;
            info.nX = 100;
            info.nY = 120;
            info.nWidth = 2;
            info.nHeight = 20;
        }

        @Implementation
        protected void IInputChar(int nChar) {
            symbols.add(nChar);
        }

        @Implementation
        protected void ICharInsert(int nType, int nChar, int nCount, String text, int nLength) {
            symbols.add(nChar);
        }

        @Implementation
        protected void IChartCreateModify(EV.CHART_CREATE_MODIFY modify, boolean regist, boolean force) {
            charts.add((int) modify.chartData.nMainType);
            charts.add((int) modify.chartData.nSubType);
            super.IChartCreateModify(modify, regist, force);
        }

        @Implementation
        protected void IGetFontAttInfo(EV.FONT_INFO info) {
            info.szEngFontName = "Arial";
            info.fFSize = 11;
        }
    }

    /** A surface chart (main type 8) picked for a chart of another type is refused: the engine's chart keeps its type. */
    @Test
    public void refusedChartTypeDoesNotReachTheEngine() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        ShadowEvNative.reportPickedObject(8, 0, 0, 0, 0);
        EditToolPanel panel = showEditPanel(editor);

        charts.clear();
        ((ColorPanel) panel.panels[0]).bodyView.findViewById(ViewIds.chartType24Button).performClick();
        assertEquals("[]", charts.toString());
    }

    /** With the caret in the text, the font panel shows its highlight colours. */
    @Test
    public void caretInTextShowsTheHighlightColours() throws Exception {
        TypedPanel font = (TypedPanel) showEditPanel(openWordEditor()).panels[0];
        assertTrue(font.highlightColorPanel.isShown());
    }

    /** A built panel hidden and shown again tells its listener so, in that order. */
    @Test
    public void builtPanelReportsHideThenShow() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        EditToolPanel panel = showEditPanel(editor);
        BaseEditPanel font = (BaseEditPanel) panel.panels[0];
        final ArrayList<String> calls = new ArrayList<String>();
        font.setListener(new PanelCallback() {
            public void onShow() { calls.add("show"); }
            public void onHide() { calls.add("hide"); }
        });

        // The paragraph tab hides the font panel; back on its tab, the fade-in shows it again as here.
        ((CompoundButton) panel.panelLayout.findViewById(ViewIds.tabButton2)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        font.setVisibility(View.VISIBLE);
        assertEquals("[hide, show]", calls.toString());
    }

    /** Three shapes picked in a short document: the align panel offers to distribute them. */
    @Test
    public void threeShapesPickedOfferDistribute() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        int[] points = new int[408];
        points[0] = 3;
        points[3] = 200;
        points[4] = 200;
        points[8] = 7;
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance"),
                "OnObjectPoints", ReflectionHelpers.ClassParameter.from(int[].class, points));
        EditToolPanel panel = showEditPanel(editor);

        assertTrue("a short document", editor.getPageCount() < 3);
        assertTrue(panel.panels[0] instanceof EditPanelController);
        assertTrue(panel.panels[0].findViewById(ViewIds.distributeButtons).isShown());
    }

    /** After a locale change the font list keeps the images it was set up with (portrait: the alternate set). */
    @Test
    public void fontListKeepsItsImagesWhenTextsAreReapplied() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        EditToolPanel panel = showEditPanel(editor);

        panel.updateAll();
        ImageView first = (ImageView) panel.panels[0].findViewById(ViewIds.itemImage01);
        Bitmap alternate = BitmapFactory.decodeResource(editor.getResources(), R.drawable.panel_item_alt_1);
        assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap().sameAs(alternate));
    }

    /** A table's arrange list still answers a pick after a locale change: the list closes. */
    @Test
    public void tableArrangeListAnswersAfterTextsAreReapplied() throws Exception {
        EvBaseViewerFragment editor = openWordEditor();
        ShadowEvNative.reportPickedObject(4, 100, 120, 140, 160);
        EditToolPanel panel = showEditPanel(editor);
        ((CompoundButton) panel.panelLayout.findViewById(ViewIds.tabButton3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.panels[2] instanceof CellPanel);

        panel.updateAll();
        panel.panels[2].findViewById(ViewIds.arrangeOrderButton).performClick();
        View order = panel.panels[2].findViewById(ViewIds.arrangeOrderList);
        assertTrue(order.isShown());
        order.findViewById(ViewIds.itemLayout01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.isShown());
    }
}
