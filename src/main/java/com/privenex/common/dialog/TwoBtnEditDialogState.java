/*
 * Sets the title, message, positive and negative labels of the two-button edit dialog. onEvent
 * stores only the click listener from args[0].
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class TwoBtnEditDialogState extends DialogEventAdapter {
    final PhTwoBtnEditDialog editDialog;

    public TwoBtnEditDialogState(PhTwoBtnEditDialog phTwoBtnEditDialog) {
        super(phTwoBtnEditDialog);
        this.editDialog = phTwoBtnEditDialog;
        this.editDialog.messageResId = StringIds.twoBtnEditMessage;
        this.editDialog.positiveButtonResId = StringIds.twoBtnEditPositiveLabel;
        this.editDialog.negativeButtonResId = StringIds.negativeLabel;
        this.editDialog.titleResId = StringIds.twoBtnEditTitle;
    }

    @Override
    public final void onEvent(Object... args) {
        // Any later arguments are ignored, and the cast throws if args[0] is some other non-null
        // type.
        this.editDialog.clickListener = (DialogInterface.OnClickListener) args[0];
    }
}
