/*
 * Sets the positive button text and, for CLOUD_ERROR, installs a file-manager state that receives
 * the command arguments.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhOneBtnFileManagerDialog extends PhBaseDialog {

    @Override
    public final void onCommand(DialogSpec dialogCmd, Object... args) {

        this.positiveButtonResId = StringIds.positiveButtonText;

        switch ((FileManagerDialogType)dialogCmd) {
        
        case CLOUD_ERROR :
            this.lifecycleListener = new PhOneBtnFileManagerState(this);
            break;
            
        // Other commands reuse the existing listener.
        default:
            break;
        }
        
        this.lifecycleListener.onEvent(args);
    }

}
