/*
 * Shows a split-billing alert with a title, a message, cancel and positive buttons and a "Don't
 * show again" check box, each wired to a listener the caller supplies. The caller must call all
 * three setters before the fragment creates its dialog. onCreateDialog refuses to build the dialog
 * otherwise, and hands the string keys and listeners to SplitBillingDialog.buildDialog, which
 * localizes the text and lays it out.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CompoundButton;

public final class DataLimitAlert extends SplitBillingDialog {

    /**
     * Listeners live in plain fields, not in fragment arguments, so they exist only on the
     * instance whose setters were called. The base class's setRetainInstance keeps that instance
     * across configuration changes.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener cancelListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    public final AlertType getAlertType() {
        return AlertType.GD_SHOW_DATA_LIMIT_ALERT;
    }

    public final void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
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
        // A missing listener counts as a programming error. An Error rather than an exception is
        // thrown, so the dialog is never shown with a button or check box that does nothing.
        if (positiveListener == null || checkedChangeListener == null || cancelListener == null) {
            throw new Error(RoamingBlockedAlert.class.getSimpleName() + "was initialized incorrectly");
        }
        return buildDialog("GDCoveredDataLimitAlert Title",
                "GDCoveredDataLimitAlert messageKey",
                "GDCoveredDataLimitAlert cancelButtonKey", cancelListener,
                "GDCoveredDataUnavailableAlert positiveButtonKey", positiveListener, checkedChangeListener);
    }
}
