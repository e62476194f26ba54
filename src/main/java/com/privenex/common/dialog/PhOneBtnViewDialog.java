/*
 * Maps each view command to a one-button state covering error exit, read-only protection,
 * password-only access, empty print and PDF or HWP restrictions. The command arguments go to that
 * state's onEvent, and cancellation is passed to the same state. The positive button text is
 * assigned at dialog creation rather than at command time.
 */
package com.privenex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhOneBtnViewDialog extends PhBaseDialog {

    @Override
    public final void onCommand(DialogSpec dialogCmd, Object... args) {

        switch ((ViewDialogType)dialogCmd) {

        case ERROR_EXIT:
        	this.lifecycleListener = new PhOneBtnViewFinishState(this);
            break;
        case PROTECT_READ_ONLY:
        	this.lifecycleListener = new PhOneBtnViewHintState(this);
            break;
        case READ_PASSWORD_ONLY:
        	this.lifecycleListener = new PhOneBtnViewWarningState(this);
        	break;
        case WRITE_PASSWORD_ONLY:
        	this.lifecycleListener = new PhOneBtnViewHelpState(this);
        	break;
        case PRINT_NO_CONTENT:
        	this.lifecycleListener = new PhOneBtnViewInfoState(this);
        	break;
        case PDF_CANNOT_MODIFY:
        	this.lifecycleListener = new PhOneBtnViewMessageState(this);
        	break;
        case PDF_CANNOT_PRINTING:
        	this.lifecycleListener = new PhOneBtnViewTitleState(this);
        	break;
        case HWP_CANNOT_COPY_PRINTTING:
        	this.lifecycleListener = new PhOneBtnViewDefaultState(this);
        	break;
        	
        default:
            break;
        }
        
        // Runs once per command, after the state has been chosen.
        this.lifecycleListener.onEvent(args);
    }
    
    @Override 
    public void onCancel(DialogInterface dialog) {
    	// Reaches the state from the most recent onCommand.
    	this.lifecycleListener.onCancel();
    }
    
    @Override 
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	
        // Assigned before super.onCreateDialog so it is set when the dialog is built.
        this.positiveButtonResId = StringIds.positiveButtonText;
        return super.onCreateDialog(savedInstanceState);
    }
    
}
