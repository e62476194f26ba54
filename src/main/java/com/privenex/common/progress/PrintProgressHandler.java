/*
 * Sets up the print dialog with only the loading message, and no title or cancel button; a
 * back-key cancel calls ICancel on the engine interface.
 */
package com.privenex.common.progress;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * PrintProgressHandler
 * 
 * 인쇄 다이얼로그 처리.
 */
final class PrintProgressHandler extends BaseProgressHandler {

    final PhDefaultViewProgress viewProgress;
    
    PrintProgressHandler(PhDefaultViewProgress progress) {
        super(progress);
        
        viewProgress = progress;
        viewProgress.messageResId = StringIds.loadingMessage;
    }
    
    @Override
    public final void onCancel() {
        EvInterface.getInterface().ICancel();
    }
}
