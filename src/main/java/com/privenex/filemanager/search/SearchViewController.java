/*
 * Sets up a platform SearchView and serves its suggestions. initSearchView wires the listeners,
 * finds the inner query field by child index, attaches a length watcher and loads the first
 * suggestion cursor. After that, each text change requeries the provider and hands a non-empty
 * cursor to the adapter. Submits are saved as recent queries and passed to the callback. collapse
 * releases the cursor. The activity, query field, suppressTextChange flag, lastQuery and toast are
 * package fields that the listener classes read and write directly.
 */
package com.privenex.filemanager.search;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;
import android.widget.Toast;

import com.privenex.common.Utils;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * Connects a SearchView to the suggestion provider and owns the current suggestion cursor. Close
 * and submit events go on to the SearchViewCallback.
 */
public final class SearchViewController implements View.OnClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

    private final int maxQueryLength = 128;

    Activity activity;
    SearchView searchView;
    /**
     * The query field inside the SearchView's layout; both length watchers read it and trim its
     * text.
     */
    AutoCompleteTextView queryEditText;
    /**
     * While true, the length watchers leave lastQuery untouched.
     */
    boolean suppressTextChange;
    String lastQuery;
    private SearchManager searchManager;
    SearchViewCallback searchCallback;
    private Cursor suggestionCursor;
    private SuggestionAdapter suggestionAdapter;

    /**
     * One toast is shared by both length watchers, so each new warning replaces the previous one
     * instead of stacking.
     */
    Toast toast = null;


    /**
     * searchView may be null here, but initSearchView and the listener callbacks use it without a
     * check.
     */
    public SearchViewController(Activity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
        searchManager = (SearchManager) this.activity.getSystemService(Context.SEARCH_SERVICE);
        if (searchView != null) {
            this.searchView = searchView;
        }
        if (toast == null) {
            toast = Toast.makeText(this.activity, "", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns a cursor over the display1 column from the searchable's suggestion provider. It
     * returns null when there is no searchable, no suggest authority, or the provider returns
     * nothing. The caller owns the cursor and must close it.
     */
    private Cursor querySuggestions(SearchableInfo searchable, String query) {

    	Cursor cursor = null;
        if (searchable != null) {
            String authority = searchable.getSuggestAuthority();
            if (authority != null) {
                Uri.Builder uriBuilder = new Uri.Builder()
                        .scheme(android.content.ContentResolver.SCHEME_CONTENT)
                        .authority(authority)
                        .query("")
                        .fragment("");

                String contentPath = searchable.getSuggestPath();
                if (contentPath != null) {
                    uriBuilder.appendEncodedPath(contentPath);
                }

                uriBuilder.appendPath("suggestions");

                String selection = null;
                String[] selArgs = null;
                // A null query gives no selection, so every row comes back. The query "rep"
                // becomes "%rep%" and matches any entry containing it; LIKE also treats any % or _
                // the user types as a wildcard.
                if (query != null) {
                    selection = "display1 LIKE ?";
                    selArgs = new String[] {"%" + query + "%"};
                }

                Uri catUri = uriBuilder.build();
                // The sort order caps the result at the five most recent entries by date.
                Cursor result = activity.getContentResolver().query(catUri, new String[] {
                    "display1"
                }, selection, selArgs, "date DESC LIMIT 5");
                if (result != null) {
                	cursor = result;
                }
            }
        }
        return cursor;
    }

    /**
     * Must run before the query text changes, because onQueryTextChange uses suggestionAdapter. It
     * walks fixed child indexes 0, 2, 1, 0 of the platform SearchView to reach the query field, so
     * a different platform layout breaks these casts.
     */
    public final void initSearchView() {

        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);
        searchView.setOnCloseListener(this);
        searchView.setQueryRefinementEnabled(true);
        searchView.setOnSuggestionListener(this);
        searchView.setIconified(false);

        int width = activity.getResources().getDimensionPixelSize(DimenRes.searchViewWidth);

        ViewGroup linearLayout1 = (ViewGroup) searchView.getChildAt(0);
        ViewGroup linearLayout2 = (ViewGroup) linearLayout1.getChildAt(2);
        ViewGroup linearLayout3 = (ViewGroup) linearLayout2.getChildAt(1);

        // setBackground exists only from Jelly Bean (API 16), so older releases use the deprecated
        // setBackgroundDrawable.
        if (!Utils.isJellyBeanOrLater()) {
            linearLayout3.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.searchFieldBackground));
        } else {
            linearLayout3.setBackground(activity.getResources().getDrawable(DrawableIds.searchFieldBackground));
        }

        queryEditText = (AutoCompleteTextView) linearLayout3.getChildAt(0);
        queryEditText.setTextColor(Color.rgb(0, 0, 0));
        queryEditText.addTextChangedListener(new SearchQueryLengthWatcher(this));
        View v = searchView.findViewById(queryEditText.getDropDownAnchor());
        // The listener holds the drop-down at the same width that is used for the SearchView's max
        // width.
        v.addOnLayoutChangeListener(new DropDownLayoutListener(this, width));

        searchView.setMaxWidth(width);

        // Must come before setSuggestionsAdapter, because setSearchableInfo can install the
        // platform's own suggestions adapter, which the call below then replaces.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));

        // Closes the cursor from an earlier call, so running initSearchView again leaves no cursor
        // open.
        if (suggestionCursor != null) { suggestionCursor.close(); suggestionCursor = null; }
        suggestionCursor = querySuggestions(searchManager.getSearchableInfo(activity.getComponentName()), null);
        suggestionAdapter = new SuggestionAdapter(activity, suggestionCursor);
        searchView.setSuggestionsAdapter(suggestionAdapter);

        searchView.setOnSearchClickListener(new SearchOpenClickListener(this));

        searchView.setOnDragListener(new DragBlockListener(this));
    }

    public final void setSearchCallback(SearchViewCallback callback) {
        searchCallback = callback;
    }

    public final SearchView getSearchView() {
        return searchView;
    }

    /**
     * Iconifies the view if it is expanded, then detaches and closes the suggestion cursor.
     */
    public final void collapse() {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        }
        // SuggestionAdapter ignores changeCursor(null), so swapCursor detaches the cursor first.
        if (suggestionAdapter != null) { suggestionAdapter.swapCursor(null); }
        if (suggestionCursor != null) { suggestionCursor.close(); suggestionCursor = null; }
    }

    /**
     * Acts only while the view is expanded: the query is cleared without submitting, then the view
     * is iconified.
     */
    public final void onSearchClosed() {
        if (!searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }


    @Override
    public final void onClick(View v) {
    }

    @Override
    public final boolean onClose() {
        if (searchCallback != null) {
            searchCallback.onSearchClosed();
        }
        // Returning false lets the SearchView close as usual once the callback has run.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {

    	// Finds the query field by the same child path when it has not been found yet, and
    	// attaches QueryLengthWatcher to it.
    	if (queryEditText == null) {
    		ViewGroup linearLayout1 = (ViewGroup) searchView.getChildAt(0);
            queryEditText = (AutoCompleteTextView) ((ViewGroup)((ViewGroup) linearLayout1.getChildAt(2)).getChildAt(1)).getChildAt(0);
            queryEditText.addTextChangedListener(new QueryLengthWatcher(this));
    	}

        // The adapter closes the cursor it replaces (changeCursor); a new cursor it doesn't take is
        // closed here, so the one it keeps stays open.
        Cursor found;
        if (0 != newText.length()) {
            found = querySuggestions(searchManager.getSearchableInfo(activity.getComponentName()), newText);
            // A query with no matches keeps the previous suggestions on screen; for example,
            // typing "zzz" when no stored entry contains it leaves the last list shown.
            if (found != null && found.getCount() > 0) {
                suggestionAdapter.highlightText = newText;
                suggestionAdapter.changeCursor(suggestionCursor = found);
            } else if (found != null) { found.close(); }
        } else {
            // Empty text falls back to the five most recent entries, unfiltered and with
            // highlightText cleared.
            found = querySuggestions(searchManager.getSearchableInfo(activity.getComponentName()), null);
            if (found != null && found.getCount() > 0) {
                suggestionAdapter.highlightText = null;
                suggestionAdapter.changeCursor(suggestionCursor = found);
            } else if (found != null) { found.close(); }
        }

        // Returning false leaves SearchView's own text handling in place.
        return false;
    }
@Override
    public final boolean onQueryTextSubmit(String query) {

        // Stores the submitted text as a recent suggestion under the provider authority string
        // before telling the callback.
        RecentSuggestions suggestions = new RecentSuggestions( activity, "com.privenex.filemanager.FmSuggestionProvider2", activity.getContentResolver());
        suggestions.saveRecentQuery(query, null);

        if (searchCallback != null) {
            searchCallback.onQuerySubmitted(query);
        }

        // Returning false lets SearchView carry on with its default submit handling.
        return false;
    }

    @Override
    public final boolean onSuggestionClick(int idx) {

        // Negative positions are ignored. The clicked row's display1 text becomes the query
        // without being submitted, but only when it is 60 characters or fewer, so a 61-character
        // entry leaves the field unchanged.
        if( idx >= 0 ) {

            String item = null;
            Cursor c = (Cursor) searchView.getSuggestionsAdapter().getItem(idx);

            if(c != null) {

                int column = c.getColumnIndex( "display1" );
                item = c.getString(column);
            }

            if( item != null && 60 >= item.length() )
                searchView.setQuery(item, false);
        }

        // Returning true stops SearchView's default suggestion-click handling.
        return true;
    }

    @Override
    public final boolean onSuggestionSelect(int idx) {
        // Returning false leaves suggestion selection to SearchView.
        return false;
    }

}
