/*
 * Watches the inline sheet-name editor that TabDoubleTapListener creates. On each change it
 * removes newlines, shows a toast once the name reaches 31 characters, and opens the
 * MODIFY_SHEET_TAP dialog when the text is empty.
 */
package com.privenex.document.sheet.functions.tabs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privenex.common.dialog.EditDialogType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SheetNameTextWatcher implements TextWatcher {
	final SheetTabDragger owner;
	SheetNameTextWatcher(SheetTabDragger owner){this.owner=owner;}
	public final void afterTextChanged(Editable s) { }
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
    	// word is read before any setText below, so the length checks further down use the text as
    	// typed, newlines included.
    	String word = owner.editText.getText().toString();
	   	String[] curStr = null;
	   	
    	// A trailing newline is dropped. Otherwise the text of all lines is joined,
    	// e.g. "ab\ncd" becomes "abcd".
    	if(word.length() > 0 && word.indexOf("\n") >= 0) {
    		if(word.indexOf("\n") == word.length() - 1) {
    			// setText runs the registered watchers again, so this method is called once more
    			// with the cleaned text, e.g. "ab\n" becomes "ab".
    			owner.editText.setText(word.substring(0, word.length() - 1));
    		} else {
    			curStr = word.split("\n");
    			owner.editText.setText(TextUtils.join("", curStr));
    		}	    	
    	}
    	
    	// Any length of 31 or more shows the toast, e.g. a 31-character name; the text itself is
    	// not cut here.
    	if(word.length() >= 31) {
    		String dialogMsg = owner.activity.getResources().getString(StringIds.sheetNameTooLongMessage);
    		ToastHelper.showCenteredText(owner.activity, dialogMsg);
    	}

    	// Empty text, for example after the user deletes every character, opens the dialog instead
    	// of keeping a blank name.
    	if(word.length() <= 0) {
    		owner.editorFragment.showDialog(EditDialogType.MODIFY_SHEET_TAP, 0, owner.dialogClickListener, owner.dialogListener);	
    	}
	}
}
