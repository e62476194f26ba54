/*
 * When a result row is clicked, passes the full path of the item at a fixed position to the
 * controller's callback.
 */
package com.privenex.filemanager.search;

import android.view.View;

import com.privenex.filemanager.FmFileItem;

final class SearchResultClickListener implements View.OnClickListener {

	final ResultAdapter owner;

	private final int position;

	SearchResultClickListener(ResultAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

    @Override
    public final void onClick(View v) {
        // The position is set at construction, so it indexes whatever owner.items holds at click
        // time.
        FmFileItem item = (FmFileItem) owner.items.get(position);
        owner.owner.callback.onItemSelected(item.getFullPath());
    }
}
