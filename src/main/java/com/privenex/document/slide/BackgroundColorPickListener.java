package com.privenex.document.slide;

import com.privenex.polarisoffice.entbiz.gd.common.colorpicker.ColorSelectListener;

/**
 * Color selection callback for background color change.
 *
 * <p>Applies the selected background color to the current slide
 * when the user confirms their color choice.
 */
final class BackgroundColorPickListener implements ColorSelectListener{

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    BackgroundColorPickListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(int dialogType, int pColor) {
        // For dialog type 11, pColor is ignored. The value the engine returns for the selected
        // slide (position + 1, since pages are 1-based) is passed to applyBackgroundColor.
        if( dialogType == 11) {
            int pageNum = fragment.evInterface.IGetSlideBackgroundColor(fragment.slideAdapter.getSelectedPosition() + 1);
            PPTMainFragment.applyBackgroundColor(fragment, pageNum);
        } else {
            fragment.evInterface.ISetSlideBackgroundColor(pColor);
        }
        // Every path ends by closing the popup, notifying the fragment and clearing the pending
        // flag.
        fragment.contextPopup.dismiss();
        PPTMainFragment.onPopupDismissed(fragment);
        fragment.popupDismissPending = false;
    }
}
