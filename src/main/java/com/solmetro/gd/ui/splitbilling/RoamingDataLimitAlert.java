/*
 * Alert of type GD_SHOW_ROAMING_DATA_LIMIT_ALERT, built from the GDCoveredRoamingDataLimitAlert
 * string keys, with cancel and positive buttons and no check box. Both listeners must be set
 * before onCreateDialog, which otherwise throws an Error.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class RoamingDataLimitAlert extends SplitBillingDialog {

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener cancelListener;

    @Override
    public final AlertType getAlertType() {
        return AlertType.GD_SHOW_ROAMING_DATA_LIMIT_ALERT;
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
        // buildDialog localizes and upper-cases each button label. Each click sets buttonPressed
        // before calling its listener, and that flag changes what SplitBillingState records when
        // the dialog is torn down.
        return buildDialog("GDCoveredRoamingDataLimitAlert Title",
                "GDCoveredRoamingDataLimitAlert messageKey",
                "GDCoveredRoamingDataLimitAlert cancelButtonKey", cancelListener,
                "GDCoveredRoamingDataLimitAlert positiveButtonKey", positiveListener, null);
    }
}
