/*
 * Dismisses the owning callback's dialog, posted 400 ms after the account request is canceled.
 */
package com.privenex.uxcontrol.uicontrol;

final class DismissOnCancelRunnable implements Runnable {

	final AccountLoginCallback parent;

	DismissOnCancelRunnable(AccountLoginCallback accountLoginCallback) {		
		parent = accountLoginCallback;
	}

	@Override
	public void run() {
		parent.dialog.dismiss();
	}
}
