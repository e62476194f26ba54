/*
 * Posted by EditKeyListener after Tab cancels a rename; when it runs, focus moves to the action
 * layout of the row's view holder.
 */
package com.privenex.filemanager.folder;

import com.privenex.filemanager.FileItemViewHolder;

final class FocusRequestRunnable implements Runnable {
    private final FileItemViewHolder holder;

	final EditKeyListener parent;

	FocusRequestRunnable(EditKeyListener parent, FileItemViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}
	
	@Override
	public void run() {
        holder.getActionLayout().requestFocus();
    }
}
