/*
 * Registers a recent-search suggestions provider under the authority passed to setupSuggestions,
 * in mode 1.
 */
package com.privenex.filemanager;

import android.content.SearchRecentSuggestionsProvider;

public class FmSuggestionProvider1 extends SearchRecentSuggestionsProvider
{
	public FmSuggestionProvider1()
	{
		setupSuggestions("com.privenex.filemanager.FmSuggestionProvider2", 1);		
	}
}
