/*
 * Grows the layout's anchor view when run. It uses the keyboard height while keyboardVisible is
 * set and the expanded height otherwise.
 */
package com.privenex.office.baseframe;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;

final class ExpandLayoutRunnable implements Runnable {
    final MainLinearLayout layout;
    ExpandLayoutRunnable(MainLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        DebugLog.logTrace();
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)layout.anchorView.getLayoutParams();

        // keyboardVisible is read when run executes, not when the runnable is built, so a posted
        // instance uses the flag's value at that later time.
        if (layout.keyboardVisible) {
            layoutparams.height = layout.getResources().getDimensionPixelSize(DimenRes.anchorKeyboardHeight);
        } else {
            layoutparams.height = layout.getResources().getDimensionPixelSize(DimenRes.anchorExpandedHeight);
        }

        layout.anchorView.setLayoutParams(layoutparams);
    }
}
