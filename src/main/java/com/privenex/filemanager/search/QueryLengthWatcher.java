/*
 * Caps the search query at 128 characters. Before each edit it copies the old text into the
 * controller's lastQuery; after each edit it trims any overflow from the inserted run and shows
 * the shared toast with the limit message. SearchViewController.onQueryTextChange attaches it when
 * the query field had not been found earlier.
 */
package com.privenex.filemanager.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class QueryLengthWatcher implements TextWatcher {

	final SearchViewController owner;

	QueryLengthWatcher(SearchViewController owner) {
		this.owner = owner;
	}

    @Override
    public final void afterTextChanged (Editable s) {}

    @Override
    public final void beforeTextChanged (CharSequence s, int start, int count, int after) {
    	// Skipped while the controller's suppressTextChange is set, which leaves lastQuery as it
    	// was.
    	if (!owner.suppressTextChange && owner.queryEditText != null) {
    		owner.lastQuery = owner.queryEditText.getText().toString();
    	}
    }

    @Override
    public final void onTextChanged (CharSequence s, int start, int before, int count) {
    	if (owner.queryEditText.getText().length() != 0) {
            Editable editable = owner.queryEditText.getText();
            int len = editable.length();
            if (len > 128) {
                // For example, pasting 10 characters at start 120 into a 120-character query gives
                // len 130, so 128 to 130 is deleted and 8 of the pasted characters stay.
                editable.delete(count - (len - 128) + start, count + start);
                String str = String.format(owner.activity.getText(StringIds.queryLengthLimit).toString(), Integer.toString(128));
                owner.toast.setText(str);
                if (owner.toast.getView() != null && owner.toast.getView().isShown()) {
                    owner.toast.cancel();
                }
                owner.toast.show();
            }
            // Also reached when typing reaches exactly 128 and right after a trim; cancelling a
            // toast that is still on screen before show restarts it.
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
