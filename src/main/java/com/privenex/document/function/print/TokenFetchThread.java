/*
 * Background thread that fetches the auth token through the activity. When a token comes back, it
 * sets the token and the typed e-mail address as the activity result and finishes. A null token
 * only posts a no-op runnable, and any exception is logged.
 */
package com.privenex.document.function.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.privenex.base.DebugLog;


final class TokenFetchThread extends Thread
{
	/**
	 * Created on the thread that builds this object, so its posts run on that thread's looper
	 * rather than on this thread.
	 */
	Handler handler = new Handler();
	final AddPrinterAccountActivity activity;

	private TokenFetchThread(AddPrinterAccountActivity activity)
	{
		this.activity = activity;

	}

	TokenFetchThread(AddPrinterAccountActivity activity, byte unused)
	{
		this(activity);
	}

	@Override
	public final void run() {
		super.run();
		try {
			this.activity.accountName = this.activity.fetchAuthToken();
			if (activity.accountName == null) {
			handler.post(new NoOpRunnable(this));
			return;
			}
			Intent resultIntent = new Intent();
			resultIntent.putExtra("AccountToken", this.activity.accountName);
			resultIntent.putExtra("GoogleAccount", this.activity.emailEdit.getText().toString());
			this.activity.setResult(Activity.RESULT_OK, resultIntent);
			this.activity.finish();
		} catch (Exception e) {
			new Throwable().getStackTrace(); DebugLog.logStackTrace();
		}
	}
}
