/*
 * Click handler for six recent-item buttons. It maps recentButton1 to 6 to index 0 to 5 and, when
 * SymbolPanel.recentChars holds more entries than that index, passes the entry at that index to
 * onItemChosen.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ChoiceButtonClickListener implements View.OnClickListener {

	final SymbolPanel owner;

	ChoiceButtonClickListener(SymbolPanel parent) {
		owner = parent;
    }
	
	@Override
	public final void onClick(View v) {

		int id = v.getId();
		
		// An id matching none of the six keeps index 0 and chooses the first recent entry.
		int index = 0;
		
		if (id == ViewIds.recentButton1) {
			index = 0;
		}
		else if (id == ViewIds.recentButton2) {
			index = 1;
		}
		else if (id == ViewIds.recentButton3) {
			index = 2;
		}
		else if (id == ViewIds.recentButton4) {
			index = 3;
		}
		else if (id == ViewIds.recentButton5) {
			index = 4;
		}
		else if (id == ViewIds.recentButton6) {
			index = 5;
		}

		if (index < owner.recentChars.size()) {
			owner.onItemChosen(owner.recentChars.get(index));
		}
    }
}
