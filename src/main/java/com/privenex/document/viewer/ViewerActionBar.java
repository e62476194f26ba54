/*
 * Base viewer action bar. It sets up its buttons at construction, fills the context popup with two
 * items, and handles name and focus events itself while passing other events up. Undo and redo are
 * always off, and button-state updates run only when the fragment can edit text.
 */
package com.privenex.document.viewer;

import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.util.FileNameUtil;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public class ViewerActionBar extends ActionBarPanel {

    /**
     * requestLayout re-measures the toolbar after the sort and more buttons change visibility.
     */
    public ViewerActionBar(EvBaseViewerFragment fragment, ActionItemListener listener) {
        super(fragment, listener);
        leftButton.setImageResource(DrawableIds.viewer_actionbar_left);
        sortButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        toolbarLayout.requestLayout();
    }

    @Override
    protected final void populateMenuItems() {
        // Each item's enabled state comes from isItemEnabled at the time the popup is populated.
        contextPopup.addItemIfAvailable(297, DrawableIds.popup_item_297, false, isItemEnabled(297));
        contextPopup.addItemIfAvailable(121, DrawableIds.popup_item_121, false, isItemEnabled(121));
    }

    @Override
    public final void applyEvent(ActionBarEvent event, Object... args) {
        switch (event) {
            // args[0] must be a String; the title becomes what FileNameUtil.getFileName returns
            // for it.
            case UPDATE_ACTIONBAR_NAME:
                setTitle(FileNameUtil.getFileName((String) args[0]));
                break;
            // Focus is set only for a true argument with a shown menu button; false does nothing
            // here rather than clearing focus.
            case SET_ACTIONBAR_FOCUS:
                if ((Boolean) args[0] && menuButton.isShown()) {
                    setMenuFocus(true);
                }
                break;
            default:
                super.applyEvent(event, args);
                break;
        }
    }

    /**
     * The popup is dismissed after every click, whether the click was handled here or by super.
     */
    @Override
    protected final void onButtonClick(View button) {
        switch (button.getId()) {
            case 297:
                handleMenuAction(297);
                break;
            default:
                super.onButtonClick(button);
                break;
        }
        dismissPopup();
    }

    /**
     * Not final, so subclasses such as RtfViewerActionBar replace this popup.
     */
    @Override
    protected ActionPopupMenu createPopup(View anchorView) {
        return new ActionBarMenuPopup(activity, anchorView, popupClickListener);
    }

    @Override
    protected final boolean isUndoEnabled() {
        return false;
    }

    @Override
    protected final boolean isRedoEnabled() {
        return false;
    }

    /**
     * While canEditText is false, button states are left untouched.
     */
    @Override
    protected final void updateButtonStates() {
        if (fragment.canEditText()) {
            super.updateButtonStates();
        }
    }
}
