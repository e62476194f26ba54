/*
 * Click handler for the hyperlink screen that returns the result only when the OK button is
 * clicked; clicks on any other view are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class InsertHyperlinkClickListener implements View.OnClickListener {

    final InsertHyperlinkFragment fragment;

    InsertHyperlinkClickListener(InsertHyperlinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.hyperlinkOkButton:
                fragment.returnResult();
                return;
            default:
                return;
        }
    }
}
