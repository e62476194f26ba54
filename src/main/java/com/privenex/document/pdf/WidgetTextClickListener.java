/*
 * Handles the PDF text widget dialog's buttons. Only the positive button acts, sending the edit
 * field's text to the engine for the dialog's widget index.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

final class WidgetTextClickListener implements DialogInterface.OnClickListener 
{	
	final PdfWidgetTextDialog dialog;
	
	WidgetTextClickListener(final PdfWidgetTextDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// With no edit field there is nothing to send, so the button does nothing.
			if(this.dialog.editText != null)
			{
				String argText = this.dialog.editText.getText().toString();
				this.dialog.evInterface.IModifyPDFAnnotation(this.dialog.widgetIndex, argText, 0, 0);
			}
			break;
		}
	}
}
