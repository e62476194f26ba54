/*
 * Closes the context popup and resets the show range with (-1, -1). It then opens the show
 * settings at 0 when an external view is connected, or starts the show at 0 otherwise.
 */
package com.privenex.document.slide;

import android.view.View;

final class PPTDismissClickListener implements View.OnClickListener {
    final PPTMainFragment fragment;

    PPTDismissClickListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.contextPopup.dismiss();

        if (this.fragment.dualViewController.isConnected()) {
            this.fragment.applySlideShowRange(-1, -1);
            this.fragment.showSlideShowSettings(0);
        } else {
            this.fragment.applySlideShowRange(-1, -1);
            this.fragment.startSlideShow(0);
        }
    }
}
