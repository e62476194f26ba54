/*
 * Dialog state that sets threeBtnActionLabel as the title and positive label, with the shared
 * message, neutral and negative labels. onEvent keeps only the click listener from args[0].
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ThreeBtnViewDialogSecondaryState extends DialogEventAdapter {
    final PhThreeBtnViewDialog viewDialog;

    public ThreeBtnViewDialogSecondaryState(PhThreeBtnViewDialog phThreeBtnViewDialog) {
        super(phThreeBtnViewDialog);
        this.viewDialog = phThreeBtnViewDialog;
        this.viewDialog.titleResId = StringIds.threeBtnActionLabel;
        this.viewDialog.messageResId = StringIds.threeBtnMessage;
        this.viewDialog.positiveButtonResId = StringIds.threeBtnActionLabel;
        this.viewDialog.neutralButtonResId = StringIds.threeBtnNeutralLabel;
        this.viewDialog.negativeButtonResId = StringIds.negativeLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        // Any arguments after the first are ignored, and an empty args array throws
        // ArrayIndexOutOfBoundsException.
        this.viewDialog.clickListener = (DialogInterface.OnClickListener) args[0];
    }
}
