/*
 * Click handler for the add-account button. It trims the e-mail field and hides the soft keyboard
 * for both the e-mail and password fields. If the address fails isValidEmail it sends code 100 to
 * the activity's handler; otherwise it starts a TokenFetchThread off the UI thread.
 */
package com.privenex.document.function.print;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AddAccountClickListener implements View.OnClickListener {

	final AddPrinterAccountActivity activity;

	AddAccountClickListener(AddPrinterAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		String userName = this.activity.emailEdit.getText().toString().trim();

		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.activity.emailEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(this.activity.passwordEdit.getWindowToken(), 0);

		boolean check = AddPrinterAccountActivity.isValidEmail(userName) ;
		if (!check)
		{
			// AddAccountHandler turns code 100 into the visible invalid-email error row.
			this.activity.handler.sendEmptyMessage(100);

		}
		else
		{
		 	(new TokenFetchThread(this.activity,  (byte) 0)).start();

		}
	}
}
