/*
 * Caches the text view of one list row inflated by TrackChangesAdapter.
 */
package com.privenex.document.word.panel;

import android.widget.TextView;

final class TrackChangesViewHolder {
	
	final TrackChangesDialog dialog;
	TextView textView;
	
	TrackChangesViewHolder(TrackChangesDialog dialog){
		this.dialog = dialog;
	}
}
