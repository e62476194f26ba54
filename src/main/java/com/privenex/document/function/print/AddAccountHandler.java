/*
 * Handler on the add-account screen that first dismisses any progress dialog that is showing, then
 * acts on the message code. Code 100 reveals the error row with the invalid-email text, 900
 * finishes the activity, and any other code changes nothing further.
 */
package com.privenex.document.function.print;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class AddAccountHandler extends Handler
{

	final AddPrinterAccountActivity activity;

	AddAccountHandler(AddPrinterAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		// The null check covers messages that arrive before any progress dialog was created.
		if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}

		switch (msg.what) {
        case 100:
	          this.activity.errorLayout.setVisibility(View.VISIBLE);
		      this.activity.errorText.setText(StringIds.invalidEmail);
		      this.activity.errorText.setVisibility(View.VISIBLE);
		      break;

		case 900:
			this.activity.finish();
			break;
		default:
			break;
		}
	}
}
