/*
 * Finishes a paste on the UI side. It jumps to the result offset unless resultCode is -1, then
 * dismisses the progress dialog and unlocks input.
 */
package com.privenex.document.text.control;

final class PasteFinisher implements Runnable {
    final EditCtrl.PasteProgress pasteProgress;

    PasteFinisher(final EditCtrl.PasteProgress pasteIntent) {
        this.pasteProgress = pasteIntent;
    }

    @Override
    public final void run() {
        if (this.pasteProgress.resultCode != -1) {
            this.pasteProgress.ctrl.jumpToOffset(this.pasteProgress.resultCode);
        }
        this.pasteProgress.progressDialog.dismiss();
        this.pasteProgress.ctrl.setInputLocked(false);
    }
}
