/*
 * Reports a finished replace-all on the main thread, then dismisses the progress dialog and
 * unlocks input.
 */
package com.privenex.document.text.fragment;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ReplaceResultRunnable implements Runnable {
    final ReplaceTextThread replaceThread;

    ReplaceResultRunnable(final ReplaceTextThread replaceThread) {
        this.replaceThread = replaceThread;
    }

    @Override
    public final void run() {
        // At 100 or more replacements, the view returns to the fragment's currentLine page and
        // searchOffset, and the limit message is shown.
        if (this.replaceThread.fragment.replaceCount >= 100) {
            this.replaceThread.fragment.overlayView.goToPage(this.replaceThread.fragment.currentLine, false);
            this.replaceThread.fragment.overlayView.setSelection(this.replaceThread.fragment.searchOffset);
            ToastHelper.instance.showShortMessage(this.replaceThread.fragment.getActivity(), StringIds.replaceLimitReached);
        }
        else {
            // Below the limit the view goes back to page 0. A count of 0 gives the no-match
            // message; a count such as 7 is formatted into the replaced-count string.
            this.replaceThread.fragment.overlayView.goToPage(0, false);
            if (this.replaceThread.fragment.replaceCount == 0) {
                ToastHelper.instance.showShortMessage(this.replaceThread.fragment.getActivity(), StringIds.noMatchFound);
            }
            else {
                ToastHelper.instance.showShortText(this.replaceThread.fragment.getActivity(), String.format(this.replaceThread.fragment.getResources().getString(StringIds.replacedCountFormat), this.replaceThread.fragment.replaceCount));
            }
        }
        this.replaceThread.dialog.dismiss();
        this.replaceThread.fragment.overlayView.setInputLocked(false);
    }
}
