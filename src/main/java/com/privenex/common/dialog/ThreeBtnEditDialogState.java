/*
 * Sets up the three-button edit dialog. The constructor installs default labels, onEvent reads a
 * listener, an optional callback and four flags to decide whether the dialog can be cancelled, and
 * onHide applies that choice and builds the message, so onEvent must run first.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ThreeBtnEditDialogState extends DialogEventAdapter {
    private boolean cancelable;
    private boolean isSaveAction;
    private boolean isViewOnly;
    private boolean isCloseAction;
    private boolean isLocked;
    final PhThreeBtnEditDialog editDialog;

    public ThreeBtnEditDialogState(PhThreeBtnEditDialog phThreeBtnEditDialog) {
        super(phThreeBtnEditDialog);
        this.editDialog = phThreeBtnEditDialog;
        this.editDialog.titleResId = StringIds.threeBtnActionLabel;
        this.editDialog.messageResId = StringIds.threeBtnMessage;
        this.editDialog.positiveButtonResId = StringIds.threeBtnActionLabel;
        this.editDialog.neutralButtonResId = StringIds.threeBtnNeutralLabel;
    }

    @Override
    public final void onEvent(Object... args) {
        // args holds 0, the click listener; 1, an ActionCallback or null; then Booleans for save,
        // close, view-only and locked. A null flag throws when it is unboxed.
        this.editDialog.clickListener = (DialogInterface.OnClickListener) args[0];
        if (args[1] != null) {
            this.editDialog.params = (ActionCallback) args[1];
            this.cancelable = true;
        }
        this.isSaveAction = ((Boolean) args[2]).booleanValue();
        this.isCloseAction = ((Boolean) args[3]).booleanValue();
        this.isViewOnly = ((Boolean) args[4]).booleanValue();
        this.isLocked = ((Boolean) args[5]).booleanValue();
        // View-only wins: with args[1] null, save true and view-only true, the dialog is
        // cancelable. With view-only false and locked true, it is not cancelable even when a
        // callback was passed.
        if (this.isViewOnly) {
            this.cancelable = true;
        } else if (this.isLocked || this.isSaveAction) {
            this.cancelable = false;
        }
        // When the dialog can't be cancelled, the buttons use the positive and negative labels
        // instead of the action and neutral ones.
        if (!this.cancelable) {
            this.editDialog.positiveButtonResId = StringIds.positiveLabel;
            this.editDialog.neutralButtonResId = StringIds.negativeLabel;
        }
    }

    @Override
    public final void onHide() {
        boolean isCancelable;
        if (this.cancelable) {
            // -2 is the negative button, and it is added only when the dialog can be cancelled.
            this.editDialog.alertDialog.setButton(-2, this.editDialog.getString(StringIds.negativeLabel), this.editDialog.clickListener);
        }
        if (this.cancelable) {
            isCancelable = true;
        } else {
            isCancelable = false;
        }
        this.dialog.setCancelable(isCancelable);
        // A view-only dialog shows threeBtnMessage. Save shows the save prefix, a space and the
        // body. Non-close shows the default prefix the same way, and close shows the body alone.
        if (!this.isViewOnly) {
            if (this.isSaveAction) {
                this.editDialog.message = new StringBuilder(String.valueOf(this.editDialog.getString(StringIds.saveMessagePrefix))).append(" ").append(this.editDialog.getString(StringIds.messageBody)).toString();
            } else if (!this.isCloseAction) {
                this.editDialog.message = new StringBuilder(String.valueOf(this.editDialog.getString(StringIds.defaultMessagePrefix))).append(" ").append(this.editDialog.getString(StringIds.messageBody)).toString();
            } else {
                this.editDialog.message = this.editDialog.getString(StringIds.messageBody);
            }
        } else {
            this.editDialog.message = this.editDialog.getString(StringIds.threeBtnMessage);
        }
        this.editDialog.alertDialog.setMessage(this.editDialog.message);
    }
}
