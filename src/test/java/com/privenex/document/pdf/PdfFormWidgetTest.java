/*
 * Drives the dropdown and text dialogs for PDF form widgets on a plain Activity and checks what
 * each one sends back to the engine, using the PdfEngine shadow's call log. The dropdown test
 * supplies choices to the shadow, checks that the current one is marked, taps another and expects
 * one ISetPDFListWidgetAnnotation. The text test cancels once and expects no call, then confirms
 * an edit and expects one IModifyPDFAnnotation.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Form widgets. A list widget's choices come from the engine with the current one marked,
 * and the tapped choice goes back to that widget; a text widget's new text is written into it.
 * (The dialogs are opened here as PdfEditorFragment's widget callbacks open them; the fragment joins
 * the compiled set with the document frame.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PdfEngine.class)
public class PdfFormWidgetTest
{
    private Activity activity;
    private EvInterface engine;

    /**
     * The shadow's static state is cleared before the Activity and the engine interface are made,
     * so the dialogs start with an empty call log and no choices.
     */
    @Before
    public void openHost()
    {
        EngineInstances.drop();
        PdfEngine.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine = EvInterface.getInterface(activity.getApplicationContext());
    }

    @After
    public void dropEngine()
    {
        EngineInstances.drop();
    }

    @Test
    public void dropdownWidgetTakesTheTappedChoice()
    {
        // The shadow answers IGetPDFListWidgetString by item index alone, whatever widget is
        // asked, so these become choices 0, 1 and 2.
        PdfEngine.widgetChoices.addAll(Arrays.asList("Red", "Green", "Blue"));
        // selected 1 of widget 7, three choices
        PdfWidgetDropdownDialog dialog = new PdfWidgetDropdownDialog(engine, 1, 7, 3, false);
        dialog.show(activity.getFragmentManager(), "dropdown");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView)dialog.alertDialog.findViewById(ViewIds.dropdownList);
        assertEquals(3, list.getAdapter().getCount());
        // Zero specs are UNSPECIFIED; together with the layout call that follows, the list creates
        // its row views so getChildAt works.
        list.measure(0, 0);
        list.layout(0, 0, 400, 600);
        // Row 1, Green, is checked and row 0 is not, matching the selected index 1 given to the
        // dialog.
        assertEquals("Green", ((TextView)list.getChildAt(1).findViewById(ViewIds.dropdownItemText)).getText().toString());
        assertTrue(((RadioButton)list.getChildAt(1).findViewById(ViewIds.dropdownItemRadio)).isChecked());
        assertFalse(((RadioButton)list.getChildAt(0).findViewById(ViewIds.dropdownItemRadio)).isChecked());

        // Tapping position 2, Blue, should send widget 7 and item 2 to the engine.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        // The log holds exactly this one entry, because the shadow does not log
        // IGetPDFListWidgetString reads.
        assertEquals(Arrays.asList("ISetPDFListWidgetAnnotation 7 2"), PdfEngine.calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void textWidgetWritesTheEditedText()
    {
        // Widget 4 with its current text, which the dialog should place in its edit field.
        PdfWidgetTextDialog dialog = new PdfWidgetTextDialog(engine, 4, "Kim");
        dialog.show(activity.getFragmentManager(), "text");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Kim", dialog.editText.getText().toString());
        dialog.editText.setText("Kim Jisoo");
        // The negative button discards the edit, so no engine call may be logged.
        dialog.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PdfEngine.calls.isEmpty());

        // A fresh dialog on the same widget for the confirming path.
        dialog = new PdfWidgetTextDialog(engine, 4, "Kim");
        dialog.show(activity.getFragmentManager(), "text");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.editText.setText("Kim Jisoo");
        dialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The text dialog passes colour 0 (hex "0"), width 0.0 and opacity 0 along with the new
        // text, so only the index and the text carry values.
        assertEquals(Arrays.asList("IModifyPDFAnnotation 4 Kim Jisoo 0 0.0 0"), PdfEngine.calls);
    }
}
