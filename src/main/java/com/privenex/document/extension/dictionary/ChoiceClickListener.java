/*
 * Handles a pick in the dictionary choice dialog: it looks up the item at the chosen index, saves
 * its type, reruns the last search and closes the dialog.
 */
package com.privenex.document.extension.dictionary;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener
{
	final ExtraPanel panel;
	
	ChoiceClickListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (panel.selectedItem == null) 
		{
			panel.selectedItem = new ResultItem();
		}
		
		panel.selectedItem = panel.manager.getDbItem(which);
		if (panel.selectedItem != null) 
		{
			panel.manager.saveDbType(panel.selectedItem.resultId);
		}
		
		// A null text makes search reuse the stored keyword or the current item.
		panel.search(null);
		panel.dialog.dismiss();
	}
}
