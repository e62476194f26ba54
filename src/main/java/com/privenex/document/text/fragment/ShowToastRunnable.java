/*
 * Runnable that shows a short toast with the toastMessage string against the fragment's activity,
 * so the toast can be queued as a task.
 */
package com.privenex.document.text.fragment;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowToastRunnable implements Runnable {
    final TextEditorFragment fragment;

    ShowToastRunnable(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void run() {
        ToastHelper.showShortMessage(this.fragment.getActivity(), StringIds.toastMessage);
    }
}
