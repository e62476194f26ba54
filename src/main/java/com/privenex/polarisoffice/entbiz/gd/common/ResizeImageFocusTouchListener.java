/*
 * Touch handler for a resize-image text field. Each touch focuses the field and puts the cursor at
 * the text offset under the touch point. Returning true consumes the event, so the field's own
 * touch handling does not run.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.office.input.InputMethodHelper;

final class ResizeImageFocusTouchListener implements View.OnTouchListener {
    final ResizeImageFragment fragment;

    ResizeImageFocusTouchListener(ResizeImageFragment resizeImageFragment) {
        this.fragment = resizeImageFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        int pos = InputMethodHelper.getTextOffsetAt((EditText) v, event, this.fragment.getActivity());
        ((EditText) v).setSelection(pos);
        return true;
    }
}
