/*
 * Cancelling the search progress dialog sets the owning fragment's cancelled state through
 * setCancelled(true).
 */
package com.privenex.document.text.fragment;

import android.content.DialogInterface;

final class FindCancelListener implements DialogInterface.OnCancelListener {
    final FindTextThread task;

    FindCancelListener(final FindTextThread task) {
        this.task = task;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.task.fragment.setCancelled(true);
    }
}
