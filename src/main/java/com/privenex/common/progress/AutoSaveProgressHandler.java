/*
 * Sets up a PhDefaultEditProgress for auto-save. The constructor fills the title, message and
 * cancel-button fields, and it must run before the dialog is built so that onCreateDialog can read
 * them. The button path and the back-key path both call ICancel.
 */
package com.privenex.common.progress;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * AutoSaveProgressHandler
 * 
 * 자동 저장 다이얼로그 구성.
 */
final class AutoSaveProgressHandler extends BaseProgressHandler {
    
    /**
     * Built during field initialization, before the constructor body runs, so it is ready to be
     * stored as the cancel-button listener.
     */
    final AutoSaveClickListener clickListener = new AutoSaveClickListener(this);
    final PhDefaultEditProgress editProgress;
    
    AutoSaveProgressHandler(PhDefaultEditProgress progess) {
        super(progess);
        
        editProgress = progess;
        editProgress.titleResId = StringIds.autoSaveTitle;
        editProgress.messageResId = StringIds.autoSaveMessage;
        editProgress.cancelButtonResId = StringIds.cancel;
        editProgress.cancelButtonListener = clickListener;
    }
    
    @Override
    public final void onCancel() {
        // A back-key cancel arrives here through PhDefaultViewProgress.onCancel; the dialog closes
        // itself, so only ICancel is needed.
        EvInterface.getInterface().ICancel();
    }
}
