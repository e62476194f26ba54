/*
 * Account-manager callback that, once the request completes, reads the result bundle and looks up
 * its "intent" entry. Cancellation, authenticator and I/O failures are caught and only logged
 * through DebugLog.
 */
package com.privenex.document.function.print;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import com.privenex.base.DebugLog;

import java.io.IOException;

final class AccountCallback implements AccountManagerCallback<Bundle>
{
	final PrinterListThread thread;

	private AccountCallback(PrinterListThread thread)
	{
		this.thread = thread;
	}

	/**
	 * The byte parameter is ignored; this package-visible constructor just forwards to the private
	 * one.
	 */
	AccountCallback(PrinterListThread thread, byte unused)
	{
		this(thread);
	}

	@Override
	public final void run(AccountManagerFuture<Bundle> future) {
		try { Bundle bnd = (Bundle) future.getResult();
		bnd.get("intent"); }
		catch (OperationCanceledException e) { new Throwable().getStackTrace(); DebugLog.logStackTrace(); }
		catch (AuthenticatorException e) { new Throwable().getStackTrace(); DebugLog.logStackTrace(); }
		catch (IOException e) { new Throwable().getStackTrace(); DebugLog.logStackTrace(); }

	}
}
