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
        // The memo panel is put in place before it is filled with the memo, so nothing from the
        // previous memo remains.
        this.fragment.slideEditPanel.onShow();
        this.fragment.slideEditPanel.showMemo(this.fragment.selectedItemId, this.index);

        // The memo takes input in edit mode (canEditText() is the view-mode flag); there the
        // keyboard is hidden until the user taps the memo.
        this.fragment.slideEditPanel.setShown(!this.fragment.canEditText());

        if (!this.fragment.canEditText()) {
            InputMethodHelper.hideSoftInput(this.fragment.getHostActivity(), this.fragment.textPanel.getWindowToken());
        }
    }
}
