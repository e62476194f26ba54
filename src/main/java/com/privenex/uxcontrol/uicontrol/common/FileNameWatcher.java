/*
 * Validates the file-name field of the save dialog as the user types. beforeTextChanged remembers
 * the text unless the change is the watcher's own. onTextChanged undoes edits that add invalid
 * characters, trims text past 60 characters, and toasts hints from 50 characters up.
 * afterTextChanged lets the dialog refresh its save button.
 */
package com.privenex.uxcontrol.uicontrol.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FileNameWatcher implements TextWatcher {
	final UiFileSaveDialogFragment dialog;
	
	private String lastText;
	/**
	 * Set around the watcher's own delete and append so the nested beforeTextChanged calls do not
	 * overwrite lastText with intermediate text.
	 */
	private boolean internalChange;
	
	public FileNameWatcher(UiFileSaveDialogFragment owner) {
		this.dialog = owner;
		
		internalChange = false;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (!internalChange) {
			if (dialog.nameEdit != null) {
				lastText = dialog.nameEdit.getText().toString();
			}
		}
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Empty text skips every check; the save button is disabled afterwards through
		// updateSaveButton.
		if (dialog.nameEdit.getText().length() != 0) {
			Editable text = dialog.nameEdit.getText();
			
			String name = text.toString();
			
			boolean invalidName = !FileManagerUtils.isValidFileName(name);
			
			// 사용할 수 없는 문자가 있는 경우
			if (invalidName == true) {
				internalChange = true;
				// Replacing the whole text with lastText undoes the offending edit as a unit.
				text.delete(0, text.length());
				text.append(lastText);
				internalChange = false;

				
				final String guide = (String) dialog.getActivity().getText(StringIds.invalidCharacters);
				dialog.toast.setText(guide);
				// A visible toast is cancelled first so the new message replaces it rather than
				// queuing.
				if (dialog.toast.getView() != null && dialog.toast.getView().isShown()) {
					dialog.toast.cancel();
				}
				dialog.toast.show();
			}
			
			else {
				int count_char = count;
				// diff is how many characters exceed the 60-character limit.
				int diff = text.length() - 60;

				// 이름의 길이가 초과된 경우
				if (text.length() > 60) {
					
					// Removes the tail of the just-inserted run: pasting 5 characters at start 10
					// into 58 gives length 63, diff 3, delete(12, 15), keeping 2 and ending at 60.
					text.delete(count_char - diff + start, count_char + start);
					
					final String totalGuide = (String)dialog.getActivity().getText(StringIds.fileNameMaxLength);
					dialog.toast.setText(totalGuide);
					if (dialog.toast.getView() != null && dialog.toast.getView().isShown()) {
						dialog.toast.cancel();	
					}
					dialog.toast.show();
				}
				else {
					
					// Below 50 characters any hint toast still showing is dismissed.
					if ( text.length() < 50 ) {
						if (dialog.toast != null &&
								dialog.toast.getView() != null && dialog.toast.getView().isShown())
							dialog.toast.cancel();
					}
					else if ( text.length() >= 50 && text.length() < 60 ) {
						final String format = dialog.getActivity().getText(StringIds.fileNameRemaining).toString();
						// Example: 55 characters formats 60 - 55 = 5 into the remaining-count
						// string.
						final String remainCount = String.format(format, Integer.toString(60 - text.length()));
						dialog.toast.setText(remainCount);
						if (dialog.toast.getView() != null && dialog.toast.getView().isShown()) {
							dialog.toast.cancel();
						}
						dialog.toast.show();
					}
					else if ( text.length() == 60 ) {
						final String guide = (String) dialog.getActivity().getText(StringIds.fileNameMaxLength);
						dialog.toast.setText(guide);
						if (dialog.toast.getView() != null && dialog.toast.getView().isShown()) {
							dialog.toast.cancel();
						}
						dialog.toast.show();
					}
				}
			}
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs after every change, including reverts and trims, so the button reflects the final
		// text.
		dialog.updateSaveButton();
	}
}
