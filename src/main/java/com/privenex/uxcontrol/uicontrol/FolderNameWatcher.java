/*
 * Watches the folder-name field of the folder-create dialog, enabling the confirm button only for
 * usable text and capping the name at 65 characters. beforeTextChanged snapshots the text into the
 * dialog unless a rollback is under way. onTextChanged clears names of one or two spaces and
 * restores lastText when the limit is exceeded.
 */
package com.privenex.uxcontrol.uicontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FolderNameWatcher  implements TextWatcher {
	final UiFolderCreateDialog dialog;
	
	/**
	 * Last text that passed the length check; null until the first accepted change.
	 */
	String lastText	= null;
	
	FolderNameWatcher(UiFolderCreateDialog owner) {
		this.dialog = owner;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// While m_bRollBackString is set, m_oChangingText keeps its earlier snapshot.
		if ( !dialog.m_bRollBackString )
			dialog.m_oChangingText = dialog.m_oNameEdit.getEditText().getText().toString();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if ( dialog.m_oNameEdit.getEditText().getText().length() <= 0 ) {
			dialog.m_oDialog.setPositiveButtonEnabled(false);
			
		} else if (dialog.m_oNameEdit.getEditText().getText().toString().equals(" ") || dialog.m_oNameEdit.getEditText().getText().toString().equals("  ")) {
			// setText re-enters this watcher with empty text, which then takes the first branch.
			dialog.m_oNameEdit.getEditText().setText("");
			dialog.m_oDialog.setPositiveButtonEnabled(false);

		} else {
			
		    if (dialog.m_oNameEdit.getEditText().getText().length() > 65) {
		    	Toast.makeText(dialog.m_oActivity, dialog.m_oActivity.getResources().getString(StringIds.folderNameTooLong), Toast.LENGTH_SHORT).show();   
		    	// Restoring re-triggers the watcher; lastText is at most 65 characters, so the
		    	// else branch accepts it again.
		    	dialog.m_oNameEdit.getEditText().setText(lastText);
		    	dialog.m_oNameEdit.moveCursorToEnd();
		    	
		    } else {
		    	dialog.m_oDialog.setPositiveButtonEnabled(true);
		    	lastText = dialog.m_oNameEdit.getEditText().getText().toString();
		    }
		}	
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
