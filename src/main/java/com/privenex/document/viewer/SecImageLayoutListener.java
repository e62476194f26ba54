/*
 * Layout-change listener for the secure image viewer. It pauses the action bar listener when the
 * fragment's linear layout actually moves or resizes while that listener is not active.
 */
package com.privenex.document.viewer;

import android.view.View;

final class SecImageLayoutListener implements View.OnLayoutChangeListener {
    final SecImageViewerFragment fragment;

    SecImageLayoutListener(SecImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any one changed bound is enough; a relayout at identical bounds does nothing.
        if (view == fragment.linearLayout && fragment.linearLayout != null && (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
            if (fragment.actionBarListener != null && !fragment.actionBarListener.isActive()) {
                fragment.actionBarListener.onPause();
            }
        }
    }
}
