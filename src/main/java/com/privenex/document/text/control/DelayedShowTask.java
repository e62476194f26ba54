/*
 * Runnable that opens a DocumentDialog on the owner's activity; showPopup posts it with a 500 ms
 * delay in reading mode.
 */
package com.privenex.document.text.control;

import com.privenex.util.DocumentDialog;

final class DelayedShowTask implements Runnable {
	final PopoverMenuCtrl owner;
	
	DelayedShowTask(PopoverMenuCtrl owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		DocumentDialog editDialog = new DocumentDialog(owner.activity);
		editDialog.show();
	}

}
