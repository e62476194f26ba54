/*
 * Dismisses the owning callback's dialog, posted 400 ms after no account name was obtained.
 */
package com.privenex.uxcontrol.uicontrol;

final class DismissOnFailureRunnable implements Runnable {

	final AccountLoginCallback parent;

	DismissOnFailureRunnable(AccountLoginCallback accountLoginCallback) {		
		parent = accountLoginCallback;
	}

	public void run() {
		parent.dialog.dismiss();
	}
}
