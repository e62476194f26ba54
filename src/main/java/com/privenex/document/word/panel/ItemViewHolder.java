/*
 * Caches the text view of one list row inflated by ListDialogAdapter.
 */
package com.privenex.document.word.panel;

import android.widget.TextView;

final class ItemViewHolder {
	
	final ListChoiceDialog dialog;
	TextView textView;
	
	ItemViewHolder( ListChoiceDialog dialog ){
		this.dialog = dialog;
	}
}
