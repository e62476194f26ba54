/*
 * Shows a progress dialog that cannot be cancelled, on its own thread. run prepares a Looper,
 * shows the dialog, then blocks in Looper.loop. context, titleId and messageId must be set before
 * start.
 */
package com.privenex.office.baseframe;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

public class EvInterfaceDlg extends Thread
{
	Context context;
	int titleId;
	int messageId;
	ProgressDialog progressDialog;
	Looper looper;
	
	
	@Override
	public void run() {
		Looper.prepare();
		
		progressDialog = DialogFactory.getInstance().createConfirmDialog(context, titleId, messageId);

		progressDialog = new ProgressDialog( context, CustomAlertDialog.getDefaultThemeId() );
		progressDialog.setTitle( titleId );
		progressDialog.setMessage(context.getResources().getString( messageId ));
		progressDialog.setCancelable( false );
		progressDialog.show();
		
		// Stored only once the dialog is showing; loop blocks this thread until that looper is
		// quit.
		looper = Looper.myLooper();
		Looper.loop();
	}
}
