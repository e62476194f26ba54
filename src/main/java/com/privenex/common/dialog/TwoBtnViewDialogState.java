package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * View dialog with its own message and the shared positive and negative labels. onEvent takes
 * the click listener from args[0].
 */
final class TwoBtnViewDialogState extends DialogEventAdapter {
    final PhTwoBtnViewDialog viewDialog;

    public TwoBtnViewDialogState(PhTwoBtnViewDialog phTwoBtnViewDialog) {
        super(phTwoBtnViewDialog);
        this.viewDialog = phTwoBtnViewDialog;
        this.viewDialog.messageResId = StringIds.twoBtnViewMessage;
        this.viewDialog.positiveButtonResId = StringIds.positiveLabel;
        this.viewDialog.negativeButtonResId = StringIds.negativeLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        this.viewDialog.clickListener = (DialogInterface.OnClickListener) args[0];
    }
}
