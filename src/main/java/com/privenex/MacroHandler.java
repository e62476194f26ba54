/*
 * Main-thread handler for OfficeEventMacro. Message 0 shows the "Bind Macro" progress dialog with
 * bindTarget as its message and starts BindTimeoutTask. Message 1, sent by that task, dismisses
 * the dialog, turns recording back on if a macro was recorded, and finishes the activity.
 */
package com.privenex;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class MacroHandler extends Handler {
	final OfficeEventMacro macro;
	
	MacroHandler(OfficeEventMacro macro)
	{
		super();
		this.macro = macro;
	}

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 0:
            macro.progressDialog = ProgressDialog.show(macro, "Bind Macro", OfficeEventMacro.bindTarget);
            new Thread(new BindTimeoutTask(macro)).start();
            break;
        case 1:
            macro.progressDialog.dismiss();
            if(OfficeEventMacro.macroRecorded)
               OfficeEventMacro.recording = true;
            macro.finish();
            break;
        }
    }
}
