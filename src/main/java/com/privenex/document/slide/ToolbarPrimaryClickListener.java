/*
 * Click listener that marks the fragment's toolbar active before passing the clicked view to the
 * toolbar's showPopup.
 */
package com.privenex.document.slide;

import android.view.View;

final class ToolbarPrimaryClickListener implements View.OnClickListener {
    final SlideActionBar toolbar;

    ToolbarPrimaryClickListener(SlideActionBar slideActionBar) {
        toolbar = slideActionBar;
    }

    @Override
    public final void onClick(View view) {
        toolbar.fragment.setToolbarActive(true);
        toolbar.showPopup(view);
    }
}
