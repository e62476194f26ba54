/*
 * Opens one result row: the position is fixed when ResultAdapter binds the row, and a click passes
 * that item's full path to the view's callback.
 */
package com.privenex.filemanager.search;

import android.view.View;

import com.privenex.filemanager.FmFileItem;

final class ItemClickHandler
implements android.view.View.OnClickListener
{
	final ResultAdapter owner;
	private final int position;
	
	ItemClickHandler(ResultAdapter owner, int pos) {
		this.owner = owner;
		position = pos;
	}
	
	public final void onClick(View v) {
		owner.owner.callback.onItemOpened(((FmFileItem)owner.items.get(position)).getFullPath());
	}
}
