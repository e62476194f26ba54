/*
 * Dismisses the owning callback's dialog, posted 400 ms after an authenticator error.
 */
package com.privenex.uxcontrol.uicontrol;

final class DismissOnAuthErrorRunnable implements Runnable {

	final AccountLoginCallback parent;

	DismissOnAuthErrorRunnable(AccountLoginCallback accountLoginCallback) {		
		parent = accountLoginCallback;
	}

	public void run() {
		parent.dialog.dismiss();
	}
}
