/*
 * Image viewer action bar. Each time its state is set, it refreshes the accessibility descriptions
 * on the left, share and menu buttons, and it opens a ToolbarItemView as its popup.
 */
package com.privenex.document.viewer;

import android.view.View;

import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class ImageViewerActionBar extends OverflowMenuView {

    public ImageViewerActionBar(EvBaseViewerFragment fragment, ActionItemListener listener) {
        super(fragment, listener);
    }

    /**
     * The descriptions are written after super.setState, so they replace anything the base state
     * change put on these three buttons.
     */
    @Override
    public final void setState(int state) {
        super.setState(state);
        leftButton.setContentDescription(activity.getString(StringIds.desc_left_button));
        shareButton.setContentDescription(activity.getString(StringIds.desc_share_button));
        menuButton.setContentDescription(activity.getString(StringIds.desc_menu_button));
    }

    /**
     * Each call builds a new popup anchored to the given view that reports clicks to
     * popupClickListener.
     */
    @Override
    protected final ActionPopupMenu createPopup(View anchorView) {
        return new ToolbarItemView(fragment, anchorView, popupClickListener);
    }
}
