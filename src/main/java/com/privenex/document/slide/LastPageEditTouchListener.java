/*
 * Touch listener for an EditText that focuses it and moves the caret to the character offset under
 * the touch.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.office.input.InputMethodHelper;

final class LastPageEditTouchListener implements View.OnTouchListener {
    final AllocatePageFragment fragment;

    LastPageEditTouchListener(AllocatePageFragment allocatPageFragment) {
        fragment = allocatPageFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
    	view.requestFocus();
        int selection = InputMethodHelper.getTextOffsetAt((EditText) view, event, fragment.getActivity());
        ((EditText) view).setSelection(selection);
        // Returning true consumes the event. The view must be an EditText, or the casts fail.
        return true;
    }
}
