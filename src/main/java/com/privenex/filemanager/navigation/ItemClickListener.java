/*
 * Forwards a tap on a navigation item to the owning list's onItemClick. It first removes the
 * grid's floating view and marks the grid collapsed.
 */
package com.privenex.filemanager.navigation;

import android.view.View;
import android.view.View.OnClickListener;

final class ItemClickListener implements OnClickListener {
    final UiFileManagerNavigationList.NavigationListAdapter adapter;

    ItemClickListener(UiFileManagerNavigationList.NavigationListAdapter navigationListAdapter) {
        this.adapter = navigationListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.owner.gridControl.getGridView().removeFloatView();
        this.adapter.owner.gridControl.expanded = false;
        // The view's tag must hold an Integer position, which is passed as the clicked position
        // with id 0.
        this.adapter.owner.onItemClick(null, view, (Integer) view.getTag(), 0);
    }
}
