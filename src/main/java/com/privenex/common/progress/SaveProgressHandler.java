/*
 * Sets up the save dialog. It uses a title and a message, adds a cancel button unless
 * PortingConfig disables it, and takes a Boolean param that selects the alternate title.
 */
package com.privenex.common.progress;

import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.PortingConfig;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * SaveProgressHandler
 * 
 * 저장 다이얼로그 처리.
 */
final class SaveProgressHandler extends BaseProgressHandler {

    final SaveClickListener clickListener = new SaveClickListener(this);
    final PhDefaultViewProgress viewProgress;
    
    SaveProgressHandler(PhDefaultViewProgress progress) {
        super(progress);
        
        viewProgress = progress;
        viewProgress.titleResId = StringIds.saveTitle;
        viewProgress.messageResId = StringIds.saveMessage;
        // When cancelling is disabled, cancelButtonResId stays 0, so no button is added even
        // though prepare still sets its listener.
        if (!PortingConfig.isSaveCancelDisabled())
            viewProgress.cancelButtonResId = StringIds.cancel;
    }
    
    @Override
    public final void prepare(Object... params) {
        // params[0] must be a non-null Boolean; true switches to the alternate title.
        boolean modify = (Boolean) params[0];
        if (modify)
            viewProgress.titleResId = StringIds.saveAltTitle;
        
        viewProgress.cancelButtonListener = clickListener;
    }
    
    @Override
    public final void onCancel() {
        EvInterface.getInterface().ICancel();
    }
}
