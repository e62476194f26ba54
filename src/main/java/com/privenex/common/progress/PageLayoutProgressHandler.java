/*
 * Sets up a PhDefaultEditProgress for page layout with a title and a message but no cancel button,
 * since cancelButtonResId stays 0; a back-key cancel calls ICancel on the engine interface.
 */
package com.privenex.common.progress;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * PageLayoutProgressHandler
 * 
 * 쪽 레이아웃 다이얼로그 처리.
 */
final class PageLayoutProgressHandler extends BaseProgressHandler {

    final PhDefaultEditProgress editProgress;
    
    PageLayoutProgressHandler(PhDefaultEditProgress progress) {
        super(progress);
        
        editProgress = progress;
        editProgress.titleResId = StringIds.pageLayoutTitle;
        editProgress.messageResId = StringIds.pageLayoutMessage;
    }
    
    @Override
    public final void onCancel() {
        EvInterface.getInterface().ICancel();
    }
}
