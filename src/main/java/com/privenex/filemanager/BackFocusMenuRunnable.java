package com.privenex.filemanager;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * A post method from the BackFocusListener focusChange event
 * that allows the right-oriented ActionBar menu to be set visible.
 */
final class BackFocusMenuRunnable implements Runnable {
    final BackFocusListener parent;
    private final Menu menu;

    BackFocusMenuRunnable(BackFocusListener parent, Menu menu) {
        this.parent = parent;
        this.menu = menu;
    }

    @Override
    public void run() {
        // findItem returns null when the menu lacks this id; then only the search view is hidden.
        MenuItem countItem = menu.findItem(parent.activity.getRightMenuItemId());
        if (countItem != null) {
            countItem.setVisible(true);
        }
        parent.activity.searchController.getSearchView().setVisibility(View.GONE);
    }
}
