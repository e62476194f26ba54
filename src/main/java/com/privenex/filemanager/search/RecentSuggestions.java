/*
 * Saves recent search queries for the given authority in query-only mode, and trims the stored
 * history to the newest 100 whenever one is built.
 */
package com.privenex.filemanager.search;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;

public final class RecentSuggestions extends SearchRecentSuggestions {

	public RecentSuggestions(Context context, String authority, ContentResolver resolver) {
		super(context, authority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
		truncateHistory(resolver, 100);
	}

}
