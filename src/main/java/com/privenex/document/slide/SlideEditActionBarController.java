/*
 * Action bar for slide editing built on SlideActionBar: it creates a text-style action bar and
 * toolbar item popups, and sets the share button's accessibility description on each state change.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.document.custom.actionbar.TextActionBar;
import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class SlideEditActionBarController extends SlideActionBar {
	public SlideEditActionBarController(PPTMainFragment fragment, ActionItemListener listener) {
		super(fragment, listener);
	}
    
    @Override
    protected final EditActionBarManager createActionBar(PPTMainFragment fragment) {
    	return new TextActionBar(fragment, fragment, this);
    }
    
    @Override
    public final void setState(int state) {
    	super.setState(state);
    	// Set after super.setState, so this description is the one left on the button.
    	this.shareButton.setContentDescription(this.activity.getString(StringIds.shareButtonDescription));
    }
    
    @Override
    protected final ActionPopupMenu createPopup(View view) {
    	return new ToolbarItemView(this.fragment, view, this.popupClickListener);
    }
}
