/*
 * Runs a file search as an ActionMode. On creation it hides the toolbar and the content list,
 * inflates a search result list, widens the detail panel to the screen width and wires a
 * SearchViewController to itself. A query set beforehand through setQuery is searched at once.
 * Result list events go to searchListener. Destroying the mode calls layoutListener.restoreLayout
 * and clears searchActive, which callers check before calling finishActionMode.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.privenex.common.Utils;
import com.privenex.filemanager.search.SearchCallback;
import com.privenex.filemanager.search.SearchViewCallback;
import com.privenex.filemanager.search.SearchResultView;
import com.privenex.filemanager.search.SearchViewController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.MenuIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class SearchActionModeCallback implements ActionMode.Callback, SearchCallback, SearchViewCallback
{
    /**
     * Assigned only in onCreateActionMode, so finishActionMode must not be called before the mode
     * has been created.
     */
    private ActionMode actionMode;
    /**
     * Package-private so that SearchQueryRunnable can reach the search view.
     */
    SearchViewController searchViewController;
    protected com.privenex.filemanager.search.SearchListener searchListener;
    protected SearchListener layoutListener;
    private SearchResultView searchResultView;
    /**
     * Set before creation through setQuery, updated by each submission, and read by
     * SearchQueryRunnable to refill the search view.
     */
    protected String query;
    private Activity activity;
    /**
     * True from onCreateActionMode until onDestroyActionMode.
     */
    private boolean searchActive;

    public SearchActionModeCallback(Activity activity, com.privenex.filemanager.search.SearchListener searchListener, SearchListener layoutListener)
    {
        this.activity = activity;
        this.searchListener = searchListener;
        this.layoutListener = layoutListener;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        mode.getMenuInflater().inflate(MenuIds.searchMenu, menu);
        this.actionMode = mode;
        LinearLayout depthLayout = (LinearLayout)this.activity.findViewById(ViewIds.slidingDepthView);
        LinearLayout contentLayout = (LinearLayout)this.activity.findViewById(ViewIds.contentLayout);
        LinearLayout toolbarLayout = (LinearLayout)depthLayout.findViewById(ViewIds.toolbarLayout);
        // The value 8 is View.GONE.
        toolbarLayout.setVisibility(8);
        LinearLayout searchLayout = (LinearLayout)depthLayout.findViewById(ViewIds.searchLayout);
        // The search layout is emptied before inflating, so creating the mode again cannot stack a
        // second result layout inside it.
        searchLayout.removeAllViews();
        this.adjustLayoutWidth();
        searchLayout.setVisibility(View.VISIBLE);
        // The file list content is removed here, and restoreLayout inflates it again after the
        // search.
        contentLayout.removeAllViews();
        LayoutInflater.from(this.activity).inflate(LayoutIds.searchResultLayout, searchLayout);
        this.searchResultView = new SearchResultView(this.activity, this);
        LinearLayout resultContainer = (LinearLayout)depthLayout.findViewById(ViewIds.searchResultContainer);
        resultContainer.addView(this.searchResultView.getListView());
        LinearLayout hiddenPanel = (LinearLayout)depthLayout.findViewById(ViewIds.searchHiddenPanel);
        // The hidden panel is kept out of the search screen with View.GONE.
        hiddenPanel.setVisibility(8);
        MenuItem searchItem = menu.findItem(ViewIds.searchMenuItem);
        SearchView searchView = (SearchView)searchItem.getActionView();
        this.searchViewController = new SearchViewController(this.activity, searchView);
        this.searchViewController.initSearchView();
        this.searchViewController.setSearchCallback(this);
        String title = "";
        // When the last operator's mode is 4, the title shows CloudStorageHelper.currentPath.
        // Otherwise it shows the local storage title.
        if(OperatorManager.getInstance().getLastOperator().getMode() == 4)
        {
            title = String.format((String)this.activity.getText(StringIds.searchTitleFormat), CloudStorageHelper.currentPath);
        } else
        {
            title = String.format((String)this.activity.getText(StringIds.searchTitleFormat), this.activity.getText(StringIds.localStorageTitle));
        }

        this.actionMode.setTitle(title);
        // The search field is measured first; a title it leaves no room for is dropped, not cut.
        this.actionMode.setTitleOptionalHint(true);
        this.searchActive = true;
        // The query is non-null only when setQuery ran before the mode started. The search starts
        // at once, and 400 ms later SearchQueryRunnable writes the query into the search view
        // without submitting it again.
        if(this.query != null)
        {
            this.searchViewController.getSearchView().clearFocus();
            (new Handler()).postDelayed(new SearchQueryRunnable(this), 400L);
            this.submitQuery(this.query, OperatorManager.getInstance().getLastOperator().getMode());
        }

        // Android would stop the action mode if this returned false.
        return true;
    }

    public void onDestroyActionMode(ActionMode mode)
    {
        // The layout is restored only if a layoutListener was given. searchActive is cleared
        // either way.
        if(this.layoutListener != null)
        {
            this.layoutListener.restoreLayout();
        }

        this.searchActive = false;
    }


    public void setQuery(String query)
    {
        this.query = query;
    }

    public boolean isSearchActive()
    {
        return this.searchActive;
    }

    public void finishActionMode()
    {
        this.actionMode.finish();
    }

    public void updateLayout()
    {
        this.adjustLayoutWidth();
    }

    /**
     * Returning false means no menu item click is handled here.
     */
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return false;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        return true;
    }

    /**
     * Sets the detail panel to the full display width and MATCH_PARENT height (-1). For example,
     * on a 1080-pixel-wide display the panel becomes 1080 pixels wide.
     */
    private void adjustLayoutWidth()
    {
        Point size = new Point();
        Utils.getDefaultDisplay(this.activity).getSize(size);
        LinearLayout detailPanel = (LinearLayout)this.activity.findViewById(ViewIds.detailPanel);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, -1);
        detailPanel.setLayoutParams(params);
    }

    public void onItemSelected(String text)
    {
        if(this.searchListener != null)
        {
            // Selecting a result hands its text to onTextChanged, which opens that path.
            this.searchListener.onTextChanged(text);
        }
    }

    public void onItemOpened(String text)
    {
        if(this.searchListener != null)
        {
            // Opening a result hands its text to onSuggestionSelected, which ends this mode and
            // navigates to it.
            this.searchListener.onSuggestionSelected(text);
        }
    }

    public void onSearchFinished()
    {
        // All operation displays are hidden when the search ends.
        FileOperationDisplay.hideAll();
    }

    /**
     * Does nothing. The layout is put back in onDestroyActionMode.
     */
    public void onSearchClosed()
    {
    }

    /**
     * The query is stored, the result view searches the given storage mode, and the progress views
     * are refreshed before the searching message is shown.
     */
    private void submitQuery(String queryText, int storageType)
    {
        this.query = queryText;
        this.searchResultView.startSearch(queryText, storageType);
        FileOperationDisplay.refreshProgressViews();
        FileOperationDisplay.showMessage(StringIds.searchingMessage);
    }

    public void onQuerySubmitted(String queryText)
    {

        // An empty query is ignored and the previous results remain.
        if(queryText.length() > 0) {
            this.query = queryText;
            this.submitQuery(this.query, OperatorManager.getInstance().getLastOperator().getMode());
        }
    }
}
