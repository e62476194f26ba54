/*
 * Runnable that shows a short toast with the toastNotice string against the fragment's activity,
 * so the toast can be queued as a task.
 */
package com.privenex.document.text.fragment;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class NoPermissionToastRunnable implements Runnable {
    final TextEditorFragment fragment;

    NoPermissionToastRunnable(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void run() {
        ToastHelper.showShortMessage(this.fragment.getActivity(), StringIds.toastNotice);
    }
}
