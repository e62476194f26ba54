/*
 * Forwards a tapped row of the list chooser to its handler as a message, with what set to the
 * dialog's request code and arg1 to the row, then dismisses the dialog whether or not a handler
 * exists.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListChooserDialog dialog;
	
	ListItemClickListener (final ListChooserDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick (AdapterView parent, View v, int position, long id) {
		DebugLog.trace();
		if ( this.dialog.handler != null ) {
			final Message message = this.dialog.handler.obtainMessage();
			message.what = this.dialog.requestCode;
			message.arg1 = position;
			
			// Document type 6 shifts the item index by one.
			if ( this.dialog.fragment.getDocumentConfig().getDocType() == 6 ) {
				// e.g. row 0 arrives as arg1 1 for document type 6.
				message.arg1 += 1;
			}
			this.dialog.handler.sendMessage(message);
		}
		this.dialog.dismiss();
	}	
}
