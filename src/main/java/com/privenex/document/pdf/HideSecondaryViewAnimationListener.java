/*
 * Animation listener that sets the fragment's annotation edit view to GONE once the hide animation
 * ends, skipping a null view. The start and repeat callbacks do nothing.
 */
package com.privenex.document.pdf;

import android.view.View;
import android.view.animation.Animation;

final class HideSecondaryViewAnimationListener implements Animation.AnimationListener {
    final PdfEditorFragment fragment;

    HideSecondaryViewAnimationListener(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (fragment.annotEditView != null) {
            fragment.annotEditView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationStart(Animation animation) { }
}
