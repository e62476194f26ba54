/*
 * When the search view is opened while the query is empty, sets the query to an empty string again
 * without submitting it.
 */
package com.privenex.filemanager.search;

import android.view.View;

final class SearchOpenClickListener implements View.OnClickListener {

	final SearchViewController owner;

	SearchOpenClickListener(SearchViewController owner) {
		this.owner = owner;
	}

    @Override
    public final void onClick(View v) {
    	String query = owner.searchView.getQuery().toString();
        if (query == null || query.length() == 0) {
            owner.searchView.setQuery("", false);
        }
    }
}
