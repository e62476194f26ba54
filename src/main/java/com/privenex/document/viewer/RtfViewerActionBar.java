/*
 * RTF viewer action bar that keeps ViewerActionBar's button setup and event handling. It reapplies
 * accessibility descriptions for four buttons on every state change and swaps the popup for a
 * ToolbarItemView.
 */
package com.privenex.document.viewer;

import android.view.View;

import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class RtfViewerActionBar extends ViewerActionBar {

    public RtfViewerActionBar(EvBaseViewerFragment fragment, ActionItemListener listener) {
        super(fragment, listener);
    }

    /**
     * Setting descriptions after super.setState means they override whatever the base state change
     * applied to these buttons.
     */
    @Override
    public final void setState(int state) {
        super.setState(state);
        leftButton.setContentDescription(activity.getString(StringIds.desc_left_button));
        sortButton.setContentDescription(activity.getString(StringIds.desc_sort_button));
        shareButton.setContentDescription(activity.getString(StringIds.desc_share_button));
        menuButton.setContentDescription(activity.getString(StringIds.desc_menu_button));
    }

    /**
     * Replaces ViewerActionBar's ActionBarMenuPopup, and this popup is built from the fragment
     * rather than the activity.
     */
    @Override
    protected final ActionPopupMenu createPopup(View anchorView) {
        return new ToolbarItemView(fragment, anchorView, popupClickListener);
    }
}
