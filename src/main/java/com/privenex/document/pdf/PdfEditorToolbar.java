/*
 * Editor toolbar variant of PdfEditorActionBar. It reapplies accessibility descriptions to its
 * five buttons after every state change and uses a ToolbarItemView as its popup menu.
 */
package com.privenex.document.pdf;

import android.view.View;

import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class PdfEditorToolbar extends PdfEditorActionBar
{
	public PdfEditorToolbar(PdfEditorFragment fragment, ActionItemListener listener) {
		super(fragment, listener);			
	}	
	
	/**
	 * Descriptions are set after super.setState, so they are reapplied whatever the base state
	 * change did to the buttons.
	 */
	@Override
	public final void setState(int state) {
		
		super.setState(state);
		leftButton.setContentDescription(activity.getString(StringIds.leftButtonDescription));
		leftButton2.setContentDescription(activity.getString(StringIds.leftButton2Description));
		sortButton.setContentDescription(activity.getString(StringIds.sortButtonDescription));
		rightButton.setContentDescription(activity.getString(StringIds.rightButtonDescription));
		menuButton.setContentDescription(activity.getString(StringIds.menuButtonDescription));
	}

	/**
	 * Popup items report their clicks to the inherited popupClickListener.
	 */
	@Override
	protected final ActionPopupMenu createPopup(View parent) {
		
		return new ToolbarItemView(fragment, parent, this.popupClickListener);
	}
}
