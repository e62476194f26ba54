package com.privenex.filemanager.folder;

import android.view.View;

/**
 * Click handler for the zip preview button. It forwards the click to the callback's
 * FileActionBar.
 */
final class ActionModeButtonListener implements View.OnClickListener {
	final ActionModeCallback actionModeCallback;

	ActionModeButtonListener(ActionModeCallback actionModeCallback) {
		this.actionModeCallback = actionModeCallback;
	}

	@Override
	public final void onClick(View v) {
		actionModeCallback.fileList.closePreview();
	}
}
