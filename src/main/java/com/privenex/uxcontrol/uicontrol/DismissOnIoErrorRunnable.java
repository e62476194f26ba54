/*
 * Dismisses the owning callback's dialog, posted 400 ms after an I/O error.
 */
package com.privenex.uxcontrol.uicontrol;

final class DismissOnIoErrorRunnable implements Runnable {

	final AccountLoginCallback parent;

	DismissOnIoErrorRunnable(AccountLoginCallback accountLoginCallback) {		
		parent = accountLoginCallback;
	}

	public void run() {
		parent.dialog.dismiss();
	}
}
