/*
 * Dialog button listener that dismisses its ListChoiceDialog whatever button was pressed, ignoring
 * the dialog interface passed in.
 */
package com.privenex.document.word.panel;

import android.content.DialogInterface;

final class ListDialogCancelListener implements DialogInterface.OnClickListener {
	
	final ListChoiceDialog dialog;
	
	ListDialogCancelListener(ListChoiceDialog dialog){
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
