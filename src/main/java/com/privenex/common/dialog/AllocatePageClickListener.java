/*
 * Routes the allocate-page dialog's button clicks. The positive button hands the page fragment's
 * result to the document, and any other button only dismisses the dialog.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class AllocatePageClickListener implements DialogInterface.OnClickListener {
	
	final AllocatePageDialog dialog;

	AllocatePageClickListener(AllocatePageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int id) {
		
		switch (id) {
		case DialogInterface.BUTTON_POSITIVE:
                                dialog.pageFragment.sendResultToDocument();
			break;
			
		default:
			dialogInterface.dismiss();
			break;
		}
	}
}
