/*
 * Limits the text typed into the search field to 128 characters;
 * SearchViewController.initSearchView installs it. Before each edit it copies the old text into
 * the controller's lastQuery unless suppressTextChange is set. After each edit it deletes the
 * characters past the limit and shows the shared toast with the localized limit message.
 */
package com.privenex.filemanager.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SearchQueryLengthWatcher implements TextWatcher {

	final SearchViewController owner;

	SearchQueryLengthWatcher(SearchViewController owner) {
		this.owner = owner;
	}

    @Override
    public final void afterTextChanged (Editable s) {
    }

	@Override
    public final void beforeTextChanged (CharSequence s, int start, int count, int after) {
    	if (!owner.suppressTextChange && owner.queryEditText != null) {
    		owner.lastQuery = owner.queryEditText.getText().toString();
    	}
    }

    @Override
    public final void onTextChanged (CharSequence s, int start, int before, int count) {
    	// An empty field skips every check, so clearing the query never shows the warning.
    	if (owner.queryEditText.getText().length() != 0) {
            Editable editable = owner.queryEditText.getText();
            int len = editable.length();
            // Only the overflow is cut from the end of the inserted run. For example, 5 characters
            // typed at start 125 give len 130, so the range 128 to 130 is deleted.
            if (len > 128) {
                editable.delete(count - (len - 128) + start, count + start);
                String str = String.format(owner.activity.getText(StringIds.queryLengthLimit).toString(), Integer.toString(128));
                owner.toast.setText(str);
                if (owner.toast.getView() != null && owner.toast.getView().isShown()) {
                	owner.toast.cancel();
                }
                owner.toast.show();
            }
            // Also reached right after a trim, because the text is then exactly 128 long;
            // cancelling a visible toast before show restarts its display.
            if (editable.length() == 128) {
                String str = String.format(owner.activity.getText(StringIds.queryLengthLimit).toString(), Integer.toString(128));
                owner.toast.setText(str);
                if (owner.toast.getView() != null && owner.toast.getView().isShown()) {
                	owner.toast.cancel();
                }
                owner.toast.show();
            }
        }
    }
}
