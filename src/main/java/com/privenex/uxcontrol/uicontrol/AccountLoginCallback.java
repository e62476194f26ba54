/*
 * Receives the account-manager result for the Google account add flow of the cloud list dialog,
 * and in each outcome posts a dismissal of that dialog 400 ms later on the dialog's handler
 * through one of the Dismiss runnables. A non-null account name in the result bundle counts as
 * success: accounts may be reloaded and the dialog's result listener is told isReady before
 * dismissal is posted.
 */
package com.privenex.uxcontrol.uicontrol;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import com.privenex.filemanager.accounts.GoogleDriveAccounts;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;

import java.io.IOException;

final class AccountLoginCallback implements AccountManagerCallback<Bundle> {
	final UiNaviAddCloudListDialog dialog;
	AccountLoginCallback(UiNaviAddCloudListDialog parent){
		dialog = parent;
	}

	@Override
	public void run(AccountManagerFuture<Bundle> future) {
		String googleAuthToken;
		try {
			// getResult waits for the account-manager call to finish; each caught exception leaves
			// the value null, so the failure branch below posts a second dismissal after the one
			// queued in the catch.
			Bundle result = future.getResult();
			googleAuthToken = result.getString(AccountManager.KEY_ACCOUNT_NAME);
		} catch (OperationCanceledException e) {
			dialog.handler.postDelayed(new DismissOnCancelRunnable(this), 400);
			googleAuthToken = null;
		} catch (AuthenticatorException e) {
			dialog.handler.postDelayed(new DismissOnAuthErrorRunnable(this), 400);
			googleAuthToken = null;
		} catch (IOException e) {
			dialog.handler.postDelayed(new DismissOnIoErrorRunnable(this), 400);
			googleAuthToken = null;
		}

		if (googleAuthToken != null) {

			if (WebStorageCodes.STATUS_CANCELED != -2)
				GoogleDriveAccounts.loadAccounts(dialog.activity);
			if(dialog.resultListener != null)
				dialog.resultListener.isReady();
			dialog.handler.postDelayed(new DismissOnSuccessRunnable(this), 400);
		}else{
			dialog.handler.postDelayed(new DismissOnFailureRunnable(this), 400);
		}
	}
}
