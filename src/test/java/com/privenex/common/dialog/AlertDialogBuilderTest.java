/*
 * Builds an AlertDialogBuilder dialog with a title, a message and all three buttons, shows it, and
 * checks that the title appears in the app's custom title TextView.
 */
package com.privenex.common.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogBuilderTest {

    @Test
    public void titleShowsInTheCustomTitleLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An explicit platform alert theme is passed to the builder.
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("Rename");
        builder.setMessage("New name");
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        // All three buttons are set with null listeners, so the title is checked on a dialog with
        // a full button row.
        builder.setNeutralButton(android.R.string.copy, null);

        AlertDialog dialog = builder.show();

        // The title is looked up by the app's dialog_title_text id, not by the platform title
        // view.
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title_text);
        assertEquals("Rename", title.getText().toString());
    }
}
