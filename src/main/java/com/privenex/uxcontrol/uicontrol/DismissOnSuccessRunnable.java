/*
 * Dismisses the owning callback's dialog, posted 400 ms after a successful account result.
 */
package com.privenex.uxcontrol.uicontrol;

final class DismissOnSuccessRunnable implements Runnable {

	final AccountLoginCallback parent;

	DismissOnSuccessRunnable(AccountLoginCallback accountLoginCallback) {		
		parent = accountLoginCallback;
	}

	public void run() {
		parent.dialog.dismiss();
	}
}
