package com.privenex.document.text.fragment;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowToastRunnable3 implements Runnable {
    final TextEditorFragment fragment;

    ShowToastRunnable3(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void run() {
        // Shows the same toastMessage toast as ShowToastRunnable.
        ToastHelper.showShortMessage(this.fragment.getActivity(), StringIds.toastMessage);
    }
}
