/*
 * Activity that receives macro intents and updates the static bind and recording state, finishing
 * within onCreate in most cases. A binding request that arrives while no bind is running is
 * deferred to onResume, which posts message 0 to MacroHandler so the dialog and the ten-second
 * BindTimeoutTask start once the activity is shown.
 */
package com.privenex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.privenex.config.PlatformUtil;
import com.privenex.util.DisplayUtil;
import com.privenex.porting.PLActivity;

public class OfficeEventMacro extends PLActivity {
	public static boolean bindingInProgress = false;
	public static boolean macroRecorded = false;
	public static boolean recording = false;
	public static String macroData = "";
	public static String bindTarget = "";
	private boolean pendingBind = false;
	ProgressDialog progressDialog = null;
	Handler handler = new MacroHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Display Setup */
		if (PlatformUtil.isSamsungNoteDevice()) {
			DisplayUtil.setupDisplay(this);
		}
		
		/* Process Intent */
		Intent intent = this.getIntent();
		boolean nBinding = intent.getBooleanExtra("eventmacro_binding", false);
		// A binding intent during an active bind falls through to the else branch and is handled
		// like a recording intent.
		if (nBinding && !bindingInProgress) {
			pendingBind = true;
		}
		else {
			// Recording is toggled only when no bind runs: a true extra sets it, a false one
			// clears it. During a bind, the current recording value is saved in macroRecorded for
			// MacroHandler to restore.
			boolean nRecording = intent.getBooleanExtra("eventmacro_recording", false);
			macroData = intent.getStringExtra("eventmacro_macro");
			bindTarget = intent.getStringExtra("eventmacro_bind");
			
			/* Recording Logic */
			if (!bindingInProgress) {
				if (nRecording == true)
					recording = true;
				else if (recording)
					recording = false;
			}
			else
				macroRecorded = recording;
			
			this.finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		/* Delayed Dialog Creation */
		if (pendingBind) {
			// Cleared first so a later resume does not start a second dialog.
			pendingBind = false;
			handler.sendEmptyMessage(0);
		}
	}
}
