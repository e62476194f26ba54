/*
 * Serves the DEFAULT basic command with a one-button dialog. onCommand installs a title state and
 * hands it the arguments. Cancel is passed to that state.
 */
package com.privenex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhOneBtnBaseDialog extends PhBaseDialog {

    @Override
    public final void onCommand(DialogSpec dialogCmd, Object... args) {

        switch ((BasicDialogType)dialogCmd) {

        case DEFAULT:
        	this.lifecycleListener = new PhOneBtnTitleState(this);
            break;

        default:
            break;
        }

        this.lifecycleListener.onEvent(args);
    }
    
    @Override 
    public void onCancel(DialogInterface dialog) {
    	// Goes to whichever state the last onCommand installed.
    	this.lifecycleListener.onCancel();
    }
    
    @Override 
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	
        // Assigned before super.onCreateDialog so the value is in place when the dialog is
        // created.
        this.positiveButtonResId = StringIds.positiveButtonText;
        return super.onCreateDialog(savedInstanceState);
    }

}
