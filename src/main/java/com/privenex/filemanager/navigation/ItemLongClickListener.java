/*
 * Long-press handler for navigation items that highlights the pressed view and opens a
 * PopupMenuController for that item's position, with the owning list as the menu's listener.
 */
package com.privenex.filemanager.navigation;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.uxcontrol.uicontrol.PopupMenuController;

final class ItemLongClickListener implements OnLongClickListener {
    final UiFileManagerNavigationList.NavigationListAdapter adapter;

    ItemLongClickListener(UiFileManagerNavigationList.NavigationListAdapter navigationListAdapter) {
        this.adapter = navigationListAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns true, consuming the press without acting, while the grid is expanded, the item
        // list is empty or the top button is not GONE (8).
        if (this.adapter.owner.gridControl.expanded || UiFileManagerNavigationList.navigationItems.size() <= 0 || this.adapter.owner.topButton.getVisibility() != 8) {
            return true;
        }
        this.adapter.owner.touchedView = view;
        this.adapter.owner.touchedView.setSelected(true);
        if (this.adapter.owner.touchedView.isSelected()) {
            this.adapter.owner.touchedView.setBackgroundResource(DrawableIds.selectedItemBackground);
        } else {
            this.adapter.owner.touchedView.setBackgroundResource(DrawableIds.normalItemBackground);
        }
        // Only one popup is kept in adapter.listener, so one still showing is closed before it is
        // replaced.
        if (this.adapter.listener != null && this.adapter.listener.isShowing()) {
            this.adapter.listener.dismiss();
        }
        // The view's tag must hold the Integer position of the item.
        this.adapter.listener = new PopupMenuController(this.adapter.owner.activity, view, (Integer) view.getTag());
        this.adapter.listener.show();
        this.adapter.listener.setListener(this.adapter.owner);
        // With exactly one navigation item, the popup's action button is disabled. Either way the
        // press is consumed.
        if (UiFileManagerNavigationList.navigationItems.size() != 1) {
            return true;
        }
        this.adapter.listener.disableActionButton();
        return true;
    }
}
