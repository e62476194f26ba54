/*
 * Handles the two buttons of the slide-show dialog. Unless pendingRangeApply is set, each button
 * first resets the range with (-1, -1), then clears the pending range. Button 0 then starts the
 * show locally with the stored choice, and any other button starts it on the external view.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

final class PPTChoiceClickListener implements DialogInterface.OnClickListener {
    final PPTMainFragment fragment;
    private final int choice;

    PPTChoiceClickListener(PPTMainFragment fragment, final int choice) {
        this.fragment = fragment;
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (!this.fragment.pendingRangeApply)
                this.fragment.applySlideShowRange(-1, -1);
            this.fragment.clearPendingRange();
            this.fragment.startSlideShow(this.choice);
        } else {
            if (!this.fragment.pendingRangeApply)
                this.fragment.applySlideShowRange(-1, -1);
            this.fragment.clearPendingRange();
            // With no external view connected, nothing is started and the dialog just closes.
            if (this.fragment.dualViewController.isConnected())
                this.fragment.startExternalSlideShow(this.choice);
        }
        this.fragment.slideShowDialog.dismiss();
    }
}
