package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class ClearStateOnClickListener implements DialogInterface.OnClickListener {
    final TextEditorFragment fragment;

    ClearStateOnClickListener(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Marks the search cancelled and drops the helper, so the next PrintPaginationThread creates a new
        // one.
        this.fragment.cancelled = true;
        this.fragment.paginator = null;
    }
}
