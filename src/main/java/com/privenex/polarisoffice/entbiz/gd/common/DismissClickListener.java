/*
 * Dialog button handler that closes the list chooser it was built with, whichever button was
 * pressed; dismissing also unregisters the dialog's configuration listener.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	final ListChooserDialog dialog;
	
	DismissClickListener (final ListChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick (final DialogInterface dialog, final int which) {
		this.dialog.dismiss();
	}	
}
