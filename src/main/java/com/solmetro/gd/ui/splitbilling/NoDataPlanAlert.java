/*
 * Alert of type GD_NO_DATA_PLAN_ALERT, built from the GDCoveredDataUnavailableAlert string keys,
 * with cancel and positive buttons and a "Don't show again" check box. The setters store three
 * listeners. onCreateDialog requires all of them and passes the keys and listeners to
 * SplitBillingDialog.buildDialog, which localizes the text and attaches each listener to its view.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CompoundButton;

public final class NoDataPlanAlert extends SplitBillingDialog {

    /**
     * These are read only in onCreateDialog, which passes their current values into the views.
     * Calling a setter after the dialog exists does not change the buttons already shown.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener cancelListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    public final AlertType getAlertType() {
        return AlertType.GD_NO_DATA_PLAN_ALERT;
    }

    public final void setPositiveListener(DialogInterface.OnClickListener positiveListener){
        this.positiveListener = positiveListener;
    }

    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public final void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // All three listeners must be set, or an Error is thrown before any view is inflated.
        if (positiveListener == null || cancelListener == null || checkedChangeListener == null) {
            throw new Error(RoamingBlockedAlert.class.getSimpleName() + "was initialized incorrectly");
        }
        return buildDialog("GDCoveredDataUnavailableAlert Title",
                "GDCoveredDataUnavailableAlert messageKey",
                "GDCoveredDataUnavailableAlert cancelButtonKey", cancelListener,
                "GDCoveredDataUnavailableAlert positiveButtonKey", positiveListener, checkedChangeListener);
    }
}
