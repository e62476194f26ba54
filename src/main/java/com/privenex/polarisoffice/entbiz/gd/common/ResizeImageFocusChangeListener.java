/*
 * Hides the soft keyboard when a view of the resize-image fragment loses focus. It uses the width
 * field's window token whichever view lost focus, and gaining focus does nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ResizeImageFocusChangeListener implements View.OnFocusChangeListener {
    final ResizeImageFragment fragment;

    ResizeImageFocusChangeListener(ResizeImageFragment resizeImageFragment) {
        this.fragment = resizeImageFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.widthEdit.getWindowToken(), 0);
        }
    }
}
