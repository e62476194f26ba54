package com.privenex.document.slide;

import com.privenex.office.input.InputMethodHelper;

final class PPTSlideRefreshRunnable implements Runnable {
    final PPTMainFragment fragment;
    private final int index;

    PPTSlideRefreshRunnable(PPTMainFragment fragment, final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        // The panel is cleared before the update so nothing from the previous slide remains.
        this.fragment.slideEditPanel.clear();
        this.fragment.slideEditPanel.update(this.fragment.selectedItemId, this.index);

        // Read-only state follows canEditText, and the keyboard is hidden whenever editing is not
        // allowed.
        this.fragment.slideEditPanel.setReadOnly(!this.fragment.canEditText());

        if (!this.fragment.canEditText()) {
            InputMethodHelper.hideKeyboard(this.fragment.textPanel, this.fragment.getHostActivity());
        }
    }
}
