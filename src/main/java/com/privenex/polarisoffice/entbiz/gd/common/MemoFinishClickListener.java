/*
 * Handles a memo-view click: only when the view's documentType is 2, it calls saveIfChanged and
 * then gotoPrev on the EngineSession instance. Any other type ignores the click.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.engine.api.f.EngineSession;

final class MemoFinishClickListener implements View.OnClickListener {
    final MemoView memoView;

    MemoFinishClickListener(MemoView memoView) {
        this.memoView = memoView;
    }

    @Override
    public final void onClick(View v) {
        if (memoView.documentType == 2) {
            memoView.saveIfChanged();
            EngineSession session = EngineSession.getInstance();
            session.gotoPrev();
        }
    }
}
