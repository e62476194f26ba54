/*
 * Closes the memo without saving when the view's documentType is 2. It clears the engine session's
 * active state, sends SHOW to the editor fragment cast as a SheetEditorFragment, empties and hides
 * the memo, and turns memo edit mode off.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.sheet.event.SheetTabEvent;

final class MemoSheetClickListener implements View.OnClickListener {
    final MemoView memoView;

    MemoSheetClickListener(MemoView memoView) {
        this.memoView = memoView;
    }

    @Override
    public final void onClick(View v) {
        if (memoView.documentType == 2) {
            EngineSession session = EngineSession.getInstance();
            session.clearActive();
            ((SheetEditorFragment) memoView.editorFragment).handleEvent(SheetTabEvent.SHOW);
            memoView.setInputText((String) null);
            // The flag is reset after the text is cleared, so a change flag raised by that
            // clearing does not remain set.
            memoView.resetTextChanged();
            memoView.hide();
            ((SheetEditorFragment) memoView.editorFragment).setMemoEditMode(false);
        }
    }
}
