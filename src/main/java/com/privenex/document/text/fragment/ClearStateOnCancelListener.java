/*
 * Cancel handler that marks the fragment cancelled and drops its paginator, so a later
 * PrintPaginationThread builds a fresh TextPaginator.
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class ClearStateOnCancelListener implements DialogInterface.OnCancelListener {
    final TextEditorFragment fragment;

    ClearStateOnCancelListener(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }
        
    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.fragment.cancelled = true;
        this.fragment.paginator = null;
    }
}
