/*
 * Long-click handler that consumes every long click, returning true so no default long-press
 * behavior runs for the view.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;

final class UrlLongClickListener implements View.OnLongClickListener {

    final InsertHyperlinkFragment fragment;

    UrlLongClickListener(InsertHyperlinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
