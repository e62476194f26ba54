/*
 * Sets editAltMessage as the message of the two-button edit dialog, with the shared positive and
 * negative labels; no title is set here.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class TwoBtnEditSheetMergeDialogState extends DialogEventAdapter {
    final PhTwoBtnEditDialog editDialog;

    public TwoBtnEditSheetMergeDialogState(PhTwoBtnEditDialog phTwoBtnEditDialog) {
        super(phTwoBtnEditDialog);
        this.editDialog = phTwoBtnEditDialog;
        this.editDialog.messageResId = StringIds.editAltMessage;
        this.editDialog.positiveButtonResId = StringIds.positiveLabel;
        this.editDialog.negativeButtonResId = StringIds.negativeLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        // Only args[0] is read, as the click listener; other arguments are ignored.
        this.editDialog.clickListener = (DialogInterface.OnClickListener) args[0];
    }
}
