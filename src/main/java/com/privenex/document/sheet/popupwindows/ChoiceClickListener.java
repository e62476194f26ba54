/*
 * Handles a tap on a row's radio button. It stores the row position as the owner's selectedIndex,
 * then walks the list's child rows and checks only those whose label equals the newly selected
 * item.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;
import android.view.ViewGroup;

final class ChoiceClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View v) {
	    adapter.owner.selectedIndex = position;
	    // The loop runs to the item count, but getChildAt covers only attached rows, so indexes
	    // with no row return null and are skipped.
	    for (int i = 0; i < adapter.items.size(); i++) {
	        View row = parent.getChildAt(i);
	        if (row != null)
	        	if (((ChoiceViewHolder)row.getTag()).label.getText().toString().equals(adapter.items.get(adapter.owner.selectedIndex)))
	        		((ChoiceViewHolder)row.getTag()).radio.setChecked(true);
	        	else 
	        		((ChoiceViewHolder)row.getTag()).radio.setChecked(false);
	    }
	}

	final ChoiceAdapter adapter;
	private final int position;
	private final ViewGroup parent;

	ChoiceClickListener(ChoiceAdapter adapter, int position, ViewGroup parent)
	{
	    super();
	    this.adapter = adapter;
	    this.position = position;
	    this.parent = parent;
	}
}
