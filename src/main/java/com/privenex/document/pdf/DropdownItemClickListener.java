/*
 * Applies the tapped row position as the chosen entry of the dialog's list widget, then dismisses
 * the dialog.
 */
package com.privenex.document.pdf;

import android.view.View;
import android.widget.AdapterView;

final class DropdownItemClickListener implements AdapterView.OnItemClickListener 
{
	final PdfWidgetDropdownDialog dialog;
	
	DropdownItemClickListener( final PdfWidgetDropdownDialog dialog )
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// Without an engine interface nothing is set, but the dialog still closes.
		if (this.dialog.evInterface != null)
		{  
			this.dialog.evInterface.ISetPDFListWidgetAnnotation(this.dialog.widgetIndex, position);
		}
		this.dialog.dismiss();
	}
}
