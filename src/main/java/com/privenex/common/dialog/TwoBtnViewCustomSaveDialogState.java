/*
 * Sets twoBtnViewFourthMessage as the message of the two-button view dialog, with the shared
 * positive and negative labels; no title is set here.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class TwoBtnViewCustomSaveDialogState extends DialogEventAdapter {
    final PhTwoBtnViewDialog viewDialog;

    public TwoBtnViewCustomSaveDialogState(PhTwoBtnViewDialog phTwoBtnViewDialog) {
        super(phTwoBtnViewDialog);
        this.viewDialog = phTwoBtnViewDialog;
        this.viewDialog.messageResId = StringIds.twoBtnViewFourthMessage;
        this.viewDialog.positiveButtonResId = StringIds.positiveLabel;
        this.viewDialog.negativeButtonResId = StringIds.negativeLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        // Only args[0] is read, as the click listener, and an empty array throws.
        this.viewDialog.clickListener = (DialogInterface.OnClickListener) args[0];
    }
}
