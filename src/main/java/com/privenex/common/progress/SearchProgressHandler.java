/*
 * Shows an indeterminate search progress with a fixed message. prepare stores an ActionCallback
 * taken from params[0], and cancelling the dialog calls that callback's onAction instead of the
 * engine cancel.
 */
package com.privenex.common.progress;

import com.privenex.common.dialog.ActionCallback;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * SearchProgressHandler
 * 
 * 검색 다이얼로그 처리.
 */
final class SearchProgressHandler extends BaseProgressHandler {
    
    final PhDefaultViewProgress viewProgress;
    private ActionCallback dialog;
    
    SearchProgressHandler(PhDefaultViewProgress progress) {
        super(progress);
        
        viewProgress = progress;
        viewProgress.messageResId = StringIds.searchMessage;
    }

    @Override
    public final void onCreate() {
        viewProgress.dialog.setIndeterminate(true);
    }
    
    @Override
    public final void prepare(Object... params) {
        // Must run before any cancel, since onCancel calls onAction on this field.
        dialog = (ActionCallback) params[0];
    }
    
    @Override
    public final void onCancel() {
        dialog.onAction();
    }

}
