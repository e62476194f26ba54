/*
 * Collects ViewUpdate records and later applies them together to their views. Only TextView
 * targets change. A text update sets the text from a string resource id, and a drawable update
 * puts a drawable resource above the text and clears the other three sides.
 */
package com.privenex.document.word.panel;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewUpdateQueue {

	private ArrayList pendingUpdates = new ArrayList();
	
	/**
	 * Applied updates stay queued, so a second call applies them again until clearUpdates runs.
	 * Updates of any other type are skipped.
	 */
	public final void applyUpdates() {

		if(pendingUpdates == null || pendingUpdates.isEmpty() == true)
			return;
		
		Iterator update = pendingUpdates.iterator();
		ViewUpdate viewUpdate;
		
		while(update.hasNext() == true) {
			viewUpdate = (ViewUpdate)update.next();
			
			if(viewUpdate.type == ViewUpdate.UPDATE_TYPE_TEXT) {
				if(viewUpdate.view instanceof TextView) {
					((TextView)viewUpdate.view).setText(viewUpdate.value);
				}
			}
			
			if(viewUpdate.type == ViewUpdate.UPDATE_TYPE_DRAWABLE) {
				if(viewUpdate.view instanceof TextView) {
					((TextView)viewUpdate.view).setCompoundDrawablesWithIntrinsicBounds(0, viewUpdate.value, 0, 0);
				}
			}
		}
	}

	public final void addUpdate(ViewUpdate update) {
		pendingUpdates.add(update);
	}

	public final void clearUpdates() {
		pendingUpdates.clear();
	}
}
