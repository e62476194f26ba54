/*
 * Callbacks a drag-and-drop list reports to its owner: removal, a move from one position to
 * another, the end of a drag and an item click.
 */
package com.privenex.document.slide;

import android.view.View;

public interface DragNDropCallback {
	public abstract void onItemRemoved(int position);
	public abstract void onItemMoved(int fromPos, int toPos);
	public abstract void onDragEnded(View view);
	public abstract void onItemClicked(int position);
}
