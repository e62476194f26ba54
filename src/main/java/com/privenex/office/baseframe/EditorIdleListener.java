/*
 * Runs when the document view goes idle, and schedules the fragment's deferred action only while
 * the base view reports updates enabled.
 */
package com.privenex.office.baseframe;

import com.privenex.office.docview.view.ViewIdleListener;

final class EditorIdleListener implements ViewIdleListener {
    final EvBaseEditorFragment fragment;
    EditorIdleListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdle() {
        if (fragment.baseView.isUpdateEnabled()) {
            fragment.scheduleDeferredAction();
        }
    }
}
