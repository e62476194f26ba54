/*
 * Reacts to the memo dialog's events. When the dialog is dismissed after a confirmation, it opens
 * a list of memo choices; any other dismissal saves through persist. Confirm steps back through
 * listener2.onSecondClick, and cancel steps forward through onFirstClick.
 */
package com.privenex.document.slide.popup;

import com.privenex.common.memo.MemoDialogListener;
import com.privenex.document.word.panel.ListChoiceDialog;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class MemoCallback implements MemoDialogListener {

    final MemoNavigator owner;
    
    MemoCallback(MemoNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        if (owner.memoPanel.confirmed) {
            // The flag is cleared before the list opens, so each confirmation produces the choice
            // list only once and the next plain dismissal saves instead.
            owner.memoPanel.confirmed = false;
            owner.choices = owner.activity.getResources().getStringArray(ArrayIds.memoChoiceItems);
            owner.choiceDialog = new ListChoiceDialog(owner.viewer, StringIds.memoChoiceTitle, owner.choices);
            owner.choiceDialog.show();
        }
        else
            owner.persist();
    }

    @Override
    public final void onConfirm() {
        owner.listener2.onSecondClick();
    }

    @Override
    public final void onCancel() {
        owner.listener2.onFirstClick();
    }
}
