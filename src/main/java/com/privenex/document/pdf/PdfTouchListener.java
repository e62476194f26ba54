/*
 * Touch listener that forwards only down and up events to the annotation text field. It returns
 * true for every other action, so moves are consumed and never reach the touched view's own
 * handling.
 */
package com.privenex.document.pdf;

import android.view.MotionEvent;
import android.view.View;

final class PdfTouchListener implements View.OnTouchListener {
    final PdfEditorFragment fragment;

    PdfTouchListener(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final boolean onTouch(View pView, MotionEvent pEvent) {
        if (pEvent.getAction() == MotionEvent.ACTION_DOWN || pEvent.getAction() == MotionEvent.ACTION_UP) {
            return fragment.annotEditText.onTouchEvent(pEvent);
        }
        return true;
    }
}
