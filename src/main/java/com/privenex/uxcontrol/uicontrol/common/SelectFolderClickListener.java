/*
 * Opens a folder-select dialog at the parent of the save path when the save dialog's path row is
 * clicked, and registers the save dialog as its listener.
 */
package com.privenex.uxcontrol.uicontrol.common;

import android.view.View;

import com.privenex.common.Utils;

final class SelectFolderClickListener implements View.OnClickListener {
	final UiFileSaveDialogFragment dialog;
	
	SelectFolderClickListener(UiFileSaveDialogFragment owner) {
		this.dialog = owner;
	}
	
	@Override
	public final void onClick(View v) {
		UiFileSelectFolderDialogFragment dialog = UiFileSelectFolderDialogFragment.newMoveInstance(Utils.getParentPath(this.dialog.path), false,false);
		dialog.show(this.dialog.getActivity().getFragmentManager(), "selectfolder");
		dialog.setListener(this.dialog);
	}
}
