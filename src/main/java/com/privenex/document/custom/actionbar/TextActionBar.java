/*
 * EditActionBarManager that resets its buttons' accessibility descriptions when the locale changes
 * and builds its menu popups as ToolbarItemView.
 */
package com.privenex.document.custom.actionbar;

import android.view.View;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarBackHandler;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.document.extension.actionbar.ToggleListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class TextActionBar extends EditActionBarManager {  
	public TextActionBar(DocumentFragment fragment, ActionBarBackHandler backHandler, ToggleListener toggleListener) {
		super(fragment, backHandler, toggleListener);
	}
    /**
     * Sets every description from the activity's current resources, so each one follows the new
     * locale.
     */
    @Override
    public final void onLocaleChanged() {
        leftMenuButton.setContentDescription(activity.getString(StringIds.descLeftMenu));
        rightMenuButton.setContentDescription(activity.getString(StringIds.descRightMenu));
        topShareButton.setContentDescription(activity.getString(StringIds.descShare));
        topMenuButton.setContentDescription(activity.getString(StringIds.descMenu));
        topSearchButton.setContentDescription(activity.getString(StringIds.descSearch));
        topUndoButton.setContentDescription(activity.getString(StringIds.descUndo));
        topRedoButton.setContentDescription(activity.getString(StringIds.descRedo));
        
        // Some buttons share a string: the two undo buttons, the two redo buttons, rightMenuButton
        // with bottomRightMenuButton, and topMenuButton with bottomTopButton.
        bottomLeftMenuButton.setContentDescription(activity.getString(StringIds.descBottomLeftMenu));
        bottomRightMenuButton.setContentDescription(activity.getString(StringIds.descRightMenu));

        editButton.setContentDescription(activity.getString(StringIds.descFormat));
        undoButton.setContentDescription(activity.getString(StringIds.descUndo));
        redoButton.setContentDescription(activity.getString(StringIds.descRedo));
        insertMenuButton.setContentDescription(activity.getString(StringIds.descInsert));
        closeButton.setContentDescription(activity.getString(StringIds.descClose));
        bottomTopButton.setContentDescription(activity.getString(StringIds.descMenu));
    	// The base class runs last, so anything it sets on these same buttons here takes
    	// precedence.
    	super.onLocaleChanged();
    }

	/**
	 * Uses the same popup type as PdfActionBar, wired to this manager's popupClickListener.
	 */
	@Override
	public final ActionBarMenuPopup createMenuPopup(View anchor) {
		return new ToolbarItemView( fragment, anchor, popupClickListener );
	}
	

      
}
