/*
 * Opens a word document through the shared helper with the engine shadowed, then drives two editor
 * paths that end in a dialog or a separate screen. In the first, a split cell command opens a
 * dialog whose row and column counts must reach the engine. In the second, a chart data screen
 * shows and edits the chart placed into the shape manager. Values come back either directly
 * through the dialog's button or as an activity result the test hands back to the editor. The
 * shadow and the tests share the engineCalls list, which is reset with the engine instances around
 * every test.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.DocViewHost;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The object dialogs the editor opens from its menus hand their values back to the
 * editor, which applies them to the document.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ObjectDialogsTest.TableEngine.class)
public class ObjectDialogsTest {

    /**
     * Engine calls recorded by the shadow, one string each, with the method name followed by its
     * arguments.
     */
    static final List<String> engineCalls = new ArrayList<String>();

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        engineCalls.clear();
    }

    @Test
    public void splitCellDialogSplitsTheCellInTheDocument() throws Exception {
        EvBaseViewerFragment editor = EditToolPanelTest.openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();

        // The context menu's split cell item (41) sends command 29.
        editor.onEngineCommand(29, 0, 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is looked up by its fragment tag. If the command opened nothing, the lookup
        // yields null and the next line fails.
        DialogFragment dialog = (DialogFragment) editor.getFragmentManager().findFragmentByTag("SPLIT_CELL");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        EditText rows = (EditText) alert.findViewById(ViewIds.split_cell_rows_edit);
        EditText cols = (EditText) alert.findViewById(ViewIds.split_cell_cols_edit);
        rows.setText("3");
        cols.setText("4");
        // The positive button passes both fields on. Idling afterwards lets any posted work finish
        // before the check.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one engine call, with the typed rows 3 and columns 4 as its second and third
        // arguments.
        assertEquals("[ICellMergeSeparate 1 3 4]", engineCalls.toString());
        assertFalse("the editor stays open", editor.getActivity().isFinishing());
    }

    @Test
    public void chartDataScreenShowsAndChangesTheSelectedChart() throws Exception {
        EvBaseViewerFragment editor = EditToolPanelTest.openWordDocument();
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        // A chart of two series over three items, put in as the chart insert does.
        SeriesInfo chart = new SeriesInfo(ShapeManager.getInstance());
        chart.serialName = new String[] { "North", "South" };
        chart.itemName = new String[] { "Q1", "Q2", "Q3" };
        chart.mlabels = new String[] { "1", "2", "3", "4", "5", "6" };
        chart.title = "Sales";
        // After this call the editor's chart data item has a selected chart to open.
        SheetView.getInstance().applySheetInfo(chart);

        // The context menu's chart data item (70).
        ((DocViewHost) editor).refreshSurface();
        ShadowActivity.IntentForResult started = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        ChartDataActivity screen = Robolectric.buildActivity(ChartDataActivity.class, started.intent).setup().get();
        // Series names along row 1, item names down column A, values series by series.
        assertEquals("South", ((TextView) screen.findViewById(10103)).getText().toString());
        assertEquals("Q3", ((TextView) screen.findViewById(10401)).getText().toString());
        // The value 5 is the fifth entry of mlabels, which is South's second item.
        assertEquals("5", ((TextView) screen.findViewById(10303)).getText().toString());

        // Clicking a value cell selects it. The input field and the confirm button then write the
        // new value into that cell.
        screen.findViewById(10303).performClick();
        ((EditText) screen.findViewById(ViewIds.chartInput)).setText("42");
        screen.findViewById(ViewIds.chartConfirm).performClick();
        assertTrue(screen.isFinishing());

        // Returns the screen's result to the editor under the original request.
        shadowOf(editor.getActivity()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The chart is read back from the shape manager after the editor has applied the result.
        SeriesInfo changed = ShapeManager.getInstance().getSoftEdgeInfo();
        // Only the fifth value changed, from 5 to 42, so the edit went to the clicked cell, and
        // the title is kept.
        assertEquals("[1, 2, 3, 4, 42, 6]", java.util.Arrays.toString(changed.mlabels));
        assertEquals("Sales", changed.title);
    }

    /** The engine with the caret in a table cell. */
    @Implements(EvNative.class)
    public static class TableEngine extends EditToolPanelTest.CaretEngine {
        /**
         * Records the cell split request in place of the native call.
         */
        @Implementation
        protected void ICellMergeSeparate(int type, int rows, int cols) {
            engineCalls.add("ICellMergeSeparate " + type + " " + rows + " " + cols);
        }
    }
}
