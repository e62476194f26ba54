/*
 * Swallows every drag event aimed at the search view by returning true, so nothing dropped on it
 * has any effect.
 */
package com.privenex.filemanager.search;

import android.view.DragEvent;
import android.view.View;

final class DragBlockListener implements View.OnDragListener {

	final SearchViewController owner;

	DragBlockListener(SearchViewController owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        return true;
    }
}
