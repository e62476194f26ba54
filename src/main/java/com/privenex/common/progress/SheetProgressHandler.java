/*
 * Shows the sheet loading indicator as a bare, untitled dialog: the loading message is set in the
 * constructor, and onCreate removes the title bar and makes the window background transparent.
 */
package com.privenex.common.progress;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * SheetProgressHandler
 * 
 * 시트 보기 관련 다이얼로그 처리.
 */
final class SheetProgressHandler extends BaseProgressHandler {

    final PhDefaultViewProgress viewProgress;
    
    SheetProgressHandler(PhDefaultViewProgress progress) {
        super(progress);
        
        viewProgress = progress;
        viewProgress.messageResId = StringIds.loadingMessage;
    }
    
    @Override
    public final void onCreate() {
        // Runs in onCreate, while the dialog is newly built, because requestWindowFeature must
        // come before the dialog's content is set.
        viewProgress.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewProgress.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
