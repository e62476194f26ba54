package com.privenex.filemanager;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Posted from the SearchFocusListener focusChange event;
 * shows the menu item again and hides the search view.
 */
final class SearchFocusMenuRunnable implements Runnable {
    final SearchFocusListener parent;
    private final Menu menu;

    SearchFocusMenuRunnable(SearchFocusListener parent, Menu menu) {
        this.parent = parent;
        this.menu = menu;
    }

    @Override
    public void run() {
        // The item id comes from buildCommandCodeMap(); if the menu has no such item, only the
        // search view is hidden.
        MenuItem countItem = menu.findItem(parent.activity.getRightMenuItemId());
        if (countItem != null) {
            countItem.setVisible(true);
        }
        parent.activity.searchController.getSearchView().setVisibility(View.GONE);
    }
}
