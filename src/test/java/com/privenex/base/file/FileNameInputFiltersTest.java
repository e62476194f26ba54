/*
 * Installs the file-name filters on an EditText inside a built activity, then appends or replaces
 * text and checks both the text that is kept and the latest toast the filters showed.
 */
package com.privenex.base.file;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The file name field of the save-as screen: filters set the way SaveAsViewFragment sets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileNameInputFiltersTest {

    private Activity activity;
    private EditText fileNameEdit;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fileNameEdit = new EditText(activity);
        // The filters are installed once per test in setUp, so every append or replace below
        // passes through them.
        fileNameEdit.setFilters(new FileNameInputFilters(activity).getFilters());
    }

    @Test
    public void invalidFileNameCharactersAreDroppedWithTheirMessage() {
        fileNameEdit.getText().append("re:port*<1>?");

        // The characters ':', '*', '<', '>' and '?' are dropped from "re:port*<1>?", which leaves
        // "report1".
        assertEquals("report1", fileNameEdit.getText().toString());
        // The toast must be the text ErrorMessages gives for code -9.
        assertEquals(ErrorMessages.getErrorMessage(activity, -9), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameIsCutAtSixtyCharactersWithTheLengthMessage() {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < 65; i++)
            name.append('a');

        fileNameEdit.getText().append(name);

        // Of the 65 'a' characters appended, only the first 60 are kept.
        assertEquals(60, fileNameEdit.getText().length());
        // The expected toast is the too-long message with 60 formatted into it, so the limit and
        // the message agree.
        assertEquals(String.format(activity.getString(StringIds.msg_name_too_long), 60),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheInsertedPartOfTheSourceIsFiltered() {
        fileNameEdit.getText().append("doc");

        // Inserts "/v2" out of "draft/v2": only source characters 5 to 8 are typed.
        fileNameEdit.getText().replace(3, 3, "draft/v2", 5, 8);

        // Only the '/' is dropped, giving "docv2", and "draft" never appears because the filter
        // reads only positions 5 to 8 of the source.
        assertEquals("docv2", fileNameEdit.getText().toString());
    }
}
