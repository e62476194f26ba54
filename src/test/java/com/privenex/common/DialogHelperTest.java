/*
 * Shows dialogs through DialogHelper in a built activity, then clicks their buttons and records
 * which UiCommand reaches the listener. Each test checks that a single click closes the dialog and
 * delivers exactly one command, and that it is the command tied to that button. Robolectric's
 * ShadowDialog supplies the dialog that was shown last.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogHelperTest {

    private Activity activity;
    /**
     * Collects every command the listener receives, in order, and starts empty for each test
     * because JUnit makes a new instance per test.
     */
    private final List<UiCommand> received = new ArrayList<UiCommand>();
    /**
     * Ignores the source view and any extra arguments, and keeps only the command so the tests can
     * compare it.
     */
    private final CommandListener listener = new CommandListener() {
        @Override
        public void onCommand(ViewUnit source, UiCommand command, Object... object) {
            received.add(command);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmDialogSendsItsCommandWhenConfirmed() {
        // 0 is passed for both text arguments, and the assertion below expects the default confirm
        // title in the dialog's title view.
        DialogHelper.show2Buttons(activity, listener, 0, 0, UiCommand.eUC_FileDelete);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getText(StringIds.defaultConfirmTitle).toString(),
                ((TextView) dialog.findViewById(ViewIds.titleText)).getText().toString());

        // The positive click must both dismiss the dialog and send eUC_FileDelete once.
        dialog.findViewById(ViewIds.positiveButton).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, received.size());
        assertEquals(UiCommand.eUC_FileDelete, received.get(0));
    }

    @Test
    public void cancelSendsTheNegativeCommandNotThePositiveOne() {
        // The first command goes with the positive button and the second with the negative one, so
        // a cancel must deliver only eUC_Setting_DataNetWork_uncheck.
        DialogHelper.show2ButtonsWithListeners(activity, listener, 0, 0,
                UiCommand.eUC_Setting_DataNetWork_check, UiCommand.eUC_Setting_DataNetWork_uncheck);

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.negativeButton).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, received.size());
        // One received command means the negative click did not also send the positive command.
        assertEquals(UiCommand.eUC_Setting_DataNetWork_uncheck, received.get(0));
    }
}
