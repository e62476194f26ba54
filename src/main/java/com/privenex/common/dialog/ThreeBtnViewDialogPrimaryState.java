package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Sets the view action title and positive label with the shared neutral and negative labels.
 * onEvent takes only the click listener in args[0].
 */
final class ThreeBtnViewDialogPrimaryState extends DialogEventAdapter {
    final PhThreeBtnViewDialog viewDialog;

    public ThreeBtnViewDialogPrimaryState(PhThreeBtnViewDialog phThreeBtnViewDialog) {
        super(phThreeBtnViewDialog);
        this.viewDialog = phThreeBtnViewDialog;
        this.viewDialog.titleResId = StringIds.threeBtnViewActionLabel;
        this.viewDialog.messageResId = StringIds.threeBtnMessage;
        this.viewDialog.positiveButtonResId = StringIds.threeBtnViewActionLabel;
        this.viewDialog.neutralButtonResId = StringIds.threeBtnNeutralLabel;
        this.viewDialog.negativeButtonResId = StringIds.negativeLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        this.viewDialog.clickListener = (DialogInterface.OnClickListener) args[0];
    }
}
