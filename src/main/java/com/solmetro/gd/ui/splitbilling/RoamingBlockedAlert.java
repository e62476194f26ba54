/*
 * Single-button alert of type GD_ROAMING_BLOCKED_ALERT, which requires the listener from
 * setPositiveListener before the dialog is created. Unlike its sibling alerts, neither the class
 * nor onCreateDialog is final, so a subclass may change how the dialog is built.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class RoamingBlockedAlert extends SplitBillingDialog {

    private DialogInterface.OnClickListener positiveListener;

    @Override
    public final AlertType getAlertType() {
        return AlertType.GD_ROAMING_BLOCKED_ALERT;
    }

    public final void setPositiveListener(DialogInterface.OnClickListener positiveListener){
        this.positiveListener = positiveListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (positiveListener == null) {
            throw new Error(RoamingBlockedAlert.class.getSimpleName() + "was initialized incorrectly");
        }
        // The listener goes into the cancel-button slot and the positive text is null. buildDialog
        // therefore shows only the cancel-position button, labelled from the cancelButtonKey
        // string, and that button runs positiveListener.
        return buildDialog("GDRoamingDataBlockedAlert Title", "GDRoamingDataBlockedAlert messageKey",
                "GDRoamingDataBlockedAlert cancelButtonKey", positiveListener, null, null, null);
    }
}
