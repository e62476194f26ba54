/*
 * Links the search UI with the file tree activity. Typed text opens a path. A chosen suggestion
 * ends the search action mode and search mode, resets the ActionBar, and navigates the list. A
 * submitted query clears the search view and starts a SearchActionModeCallback that uses this
 * object as both of its listeners. When that action mode is destroyed, restoreLayout rebuilds the
 * list or grid content and undoes the search layout.
 */
package com.privenex.filemanager;

import android.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.search.SearchViewCallback;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.UiSlidingDepthView;

/**
 * Handles callback methods from the SearchActionModeCallback object
 * and from the search view of the activity.
 */
public final class FileTreeSearchCallbacks implements SearchListener, com.privenex.filemanager.search.SearchListener, SearchViewCallback {
    final FmFileTreeListActivity activity;

    public FileTreeSearchCallbacks(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        // Null text is ignored, and the list does not move.
        if (text != null) {
            activity.fileList.openPath(activity, text);
        }
    }

    @Override
    public void onSuggestionSelected(String text) {
        if (text != null) {
            // ActionMode를 종료해줌
            if (activity.actionModeCallback != null && activity.actionModeCallback.isSearchActive()) {
                activity.actionModeCallback.finishActionMode();
            }

            CloudStorageHelper.loadItems(activity);
            activity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            activity.setTitle(activity.getText(StringIds.localStorageTitle));

            // The menu is rebuilt only when the activity was still in search mode.
            if (activity.searchMode) {
                FmFileTreeListActivity.exitSearchMode(activity);
                activity.invalidateOptionsMenu();
            }
            UiLocalFileList fileList = activity.fileList;
            fileList.navigateTo(text);
        }
    }

    @Override
    public void onSearchClosed() {
        FmFileTreeListActivity.exitSearchMode(activity);
        activity.searchController.getSearchView().clearFocus();
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onQuerySubmitted(String text) {
        // The query is cleared with submit false, so clearing it does not start another search.
        // The search view is then iconified, collapsed and unfocused, which leaves the ActionBar
        // free for the action mode.
        activity.searchController.getSearchView().setQuery("", false);
        activity.searchController.getSearchView().setIconified(true);
        activity.optionsMenu.findItem(ViewIds.searchMenuItem).collapseActionView();
        activity.searchController.getSearchView().clearFocus();

        // 이 부분에서 검색 및 actionModeCallback 설정
        activity.actionModeCallback = new SearchActionModeCallback(activity, this, this);
        // The query must be set before startActionMode, because onCreateActionMode reads it to
        // start searching at once.
        activity.actionModeCallback.setQuery(text);
        activity.startActionMode(activity.actionModeCallback);
        activity.slidingController.setPhase(1);
    }

    @Override
    public void restoreLayout() {
        UiSlidingDepthView slidingView = (UiSlidingDepthView) activity.findViewById(ViewIds.slidingDepthView);
        // Nothing is rebuilt, and the phase is not changed, unless contentLayout exists and the
        // sliding view has children.
        if (activity.contentLayout != null && slidingView.getChildCount() > 0) {
            // Views from the search content are removed first, then contentLayout is looked up
            // again for the new content.
            activity.contentLayout.removeAllViews();
            activity.contentLayout = (LinearLayout) activity.findViewById(ViewIds.contentLayout);

            // Restore the file list content within the layout.
            if(activity.optionsMenu.findItem(ViewIds.viewModeMenuItem) != null &&
                    activity.optionsMenu.findItem(ViewIds.viewModeMenuItem).isVisible()) {
                View.inflate(activity, LayoutIds.fileGridContent, activity.contentLayout);
                activity.fileList.switchToGrid();
            } else {
                View.inflate(activity, LayoutIds.fileListContent, activity.contentLayout);
                activity.fileList.switchToList();
                activity.setupNavigation();
                activity.showFolderCreateDialog();
            }

            // Changing layout width after search mode has closed.
            LinearLayout linLayout = (LinearLayout) slidingView.findViewById(ViewIds.detailPanel);
            // A WRAP_CONTENT width undoes the full-screen width that SearchActionModeCallback gave
            // the detail panel.
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linLayout.setLayoutParams(detailParams);

            LinearLayout toolbar, search;
            // Show the toolbar again and hide the search layout.
            toolbar = (LinearLayout) slidingView.findViewById(ViewIds.toolbarLayout);
            // This reverses onCreateActionMode, which hid the toolbar and showed the search
            // layout.
            toolbar.setVisibility(View.VISIBLE);
            search = (LinearLayout) slidingView.findViewById(ViewIds.searchLayout);
            search.setVisibility(View.GONE);

            activity.slidingController.setPhase(2);
        }
    }
}
