/*
 * Watches page-number typing in the print dialog and keeps the positive button and the to-page
 * field in line with the document's nTotalPages. Only onTextChanged acts, and on each change it
 * reads both fields rather than the text passed in.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PrintPageTextWatcher implements TextWatcher {
    final PhPrintDialog act;

    PrintPageTextWatcher(PhPrintDialog printDialog) {
        this.act = printDialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int endPage;
        int textLength;
        String fromText = this.act.fromPageEdit.getText().toString().trim();
        String toText = this.act.toPageEdit.getText().toString().trim();
        // An empty to-page field changes nothing, so the button keeps its previous enabled state.
        if (toText.length() != 0) {
            // Both pages must be nonzero and no more than nTotalPages before the positive button
            // is enabled.
            if (fromText.length() != 0 && Integer.valueOf(fromText).intValue() != 0 && Integer.valueOf(toText).intValue() != 0 && Integer.valueOf(fromText).intValue() <= EvInterface.getInterface().IGetConfig().nTotalPages && Integer.valueOf(toText).intValue() <= EvInterface.getInterface().IGetConfig().nTotalPages) {
                // The clamp branch below leaves the button as it was.
                this.act.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            } else if (Integer.valueOf(toText).intValue() == 0 || Integer.valueOf(toText).intValue() > EvInterface.getInterface().IGetConfig().nTotalPages) {
                // Clamp the end page into 1..nTotalPages and tell the user the valid range
                if (Integer.valueOf(toText).intValue() == 0) {
                    // endPage holds the clamped end page. With 12 pages, typing 30 becomes 12 and
                    // 0 becomes 1.
                    endPage = 1;
                } else {
                    endPage = EvInterface.getInterface().IGetConfig().nTotalPages;
                }
                // Writing the clamped value fires any text watchers on toPageEdit again. With
                // nTotalPages at least 1, that value passes the clamp test, so no further rewrite
                // follows.
                this.act.toPageEdit.setText(String.valueOf(endPage));
                textLength = this.act.toPageEdit.getText().length();
                // The selection goes after the last digit so further typing appends.
                this.act.toPageEdit.setSelection(textLength);
                String noticeText = String.format(this.act.getString(StringIds.pageRangeNotice), new Object[]{Integer.valueOf(EvInterface.getInterface().IGetConfig().nTotalPages)});
                ToastHelper.showCenteredText(this.act.getActivity(), noticeText);
            } else {
                // Reached when the to-page is in range but the from-page is empty, 0 or above
                // nTotalPages. For example, from "0" and to "5" with 12 pages disables the button.
                this.act.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }
}
