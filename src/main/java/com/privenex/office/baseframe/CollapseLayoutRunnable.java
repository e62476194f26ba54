/*
 * Shrinks the layout's anchor view to the anchorCollapsedHeight dimension when run.
 */
package com.privenex.office.baseframe;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;

final class CollapseLayoutRunnable implements Runnable {
    final MainLinearLayout layout;
    CollapseLayoutRunnable(MainLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        DebugLog.logTrace();
        // The cast assumes anchorView's params are LinearLayout params; params of any other type
        // would throw ClassCastException here.
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)layout.anchorView.getLayoutParams();
        layoutparams.height = layout.getResources().getDimensionPixelSize(DimenRes.anchorCollapsedHeight);
        // Setting the params back is what asks for a new layout pass; changing height alone would
        // not show.
        layout.anchorView.setLayoutParams(layoutparams);
    }
}
