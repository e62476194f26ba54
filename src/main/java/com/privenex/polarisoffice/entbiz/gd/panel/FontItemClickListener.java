/*
 * Grid item click handler that fetches the clicked position's action id from the
 * ImageResourceAdapter and hands it to SymbolPanel.onItemChosen.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class FontItemClickListener implements AdapterView.OnItemClickListener {

	final SymbolPanel owner;
	
	FontItemClickListener(SymbolPanel parent) {
		owner = parent;
    }
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		ImageResourceAdapter adapter = (ImageResourceAdapter)parent.getAdapter();
		int actionId = adapter.getActionId(position);

		// getActionId returns 0 for positions outside its array, so such clicks do nothing.
		if (actionId != 0) {
			owner.onItemChosen(actionId);
		}
		
	}

}
