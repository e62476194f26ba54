/*
 * Two-button alert of type GD_NO_ROAMING_ALERT, with no check box. The cancel and positive buttons
 * each call a listener the caller supplies, and both setters must be called before the dialog is
 * created.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class NoRoamingAlert extends SplitBillingDialog {

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener cancelListener;

    @Override
    public final AlertType getAlertType() {
        return AlertType.GD_NO_ROAMING_ALERT;
    }

    public final void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public final void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (positiveListener == null || cancelListener == null) {
            throw new Error(RoamingBlockedAlert.class.getSimpleName() + "was initialized incorrectly");
        }
        // The check-box listener is null, so buildDialog never re-shows the check box that its
        // title step hid. Only the two buttons appear.
        return buildDialog("GDCoveredDataNoRoamingAlert Title",
                "GDCoveredDataNoRoamingAlert messageKey",
                "GDCoveredDataNoRoamingAlert cancelButtonKey", cancelListener,
                "GDCoveredDataNoRoamingAlert positiveButtonKey", positiveListener, null);
    }
}
