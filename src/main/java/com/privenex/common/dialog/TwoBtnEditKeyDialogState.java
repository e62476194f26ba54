package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Edit variant that sets no title here. onEvent needs a click listener at args[0] and a key
 * listener at args[1].
 */
final class TwoBtnEditKeyDialogState extends DialogEventAdapter {
    final PhTwoBtnEditDialog editDialog;

    public TwoBtnEditKeyDialogState(PhTwoBtnEditDialog phTwoBtnEditDialog) {
        super(phTwoBtnEditDialog);
        this.editDialog = phTwoBtnEditDialog;
        this.editDialog.messageResId = StringIds.editKeyMessage;
        this.editDialog.positiveButtonResId = StringIds.editKeyPositiveLabel;
        this.editDialog.negativeButtonResId = StringIds.negativeLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        this.editDialog.clickListener = (DialogInterface.OnClickListener) args[0];
        this.editDialog.keyListener = (DialogInterface.OnKeyListener) args[1];
    }
}
