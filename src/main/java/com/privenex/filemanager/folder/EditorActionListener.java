/*
 * Commits an inline rename when the soft keyboard reports Done or a hardware Enter goes down, and
 * returns whatever confirmRename reports. Any other action returns false.
 */
package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	final UiLocalFileList.FileListAdapter adapter;

	EditorActionListener(UiLocalFileList.FileListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// keyEvent is null for plain IME actions, so it is checked before it is read.
		return (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && 
			keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			? adapter.confirmRename() : false;
	}
}
