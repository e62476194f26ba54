/*
 * Animation listener that sets the horizontal thumbnail panel to GONE when the animation ends, so
 * the panel stops taking layout space. A null panel is skipped, and the other callbacks are empty.
 */
package com.privenex.document.pdf;

import android.view.View;
import android.view.animation.Animation;

final class HideTopViewAnimationListener implements Animation.AnimationListener {
    final PdfEditorFragment fragment;

    HideTopViewAnimationListener(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animaton) {
        if (fragment.thumbnailPanelHorizontal != null) {
            fragment.thumbnailPanelHorizontal.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animaton) { }

    @Override
    public final void onAnimationStart(Animation animaton) { }
}
