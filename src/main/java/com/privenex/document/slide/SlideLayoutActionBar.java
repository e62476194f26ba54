/*
 * Find-and-replace bar for slides. Its constructor restyles the inherited search and bar layouts
 * and the fragment's find and replace panels. On each state change it refreshes the fragment's
 * slide buttons and picks the search field background by edit state.
 */
package com.privenex.document.slide;

import com.privenex.document.extension.actionbar.FindReplaceBar;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SlideLayoutActionBar extends FindReplaceBar {
	private PPTMainFragment pptFragment;
	
	/**
	 * constructor
	 * @param fragment	: EvBaseViewerFragment
	 */
	public SlideLayoutActionBar(EvBaseViewerFragment fragment) {
		super(fragment);
    	// set icons
		iconRes = DrawableIds.findBarIcon;
		actionButton.setBackgroundResource(DrawableIds.findBarButtonBackground);
		
		// The fragment must be a PPTMainFragment, or this cast fails; the panels below are looked
		// up through it.
		pptFragment = (PPTMainFragment)fragment;
		
		searchLayout.setBackgroundResource(DrawableIds.findBarBackground);
		barLayout.setBackgroundResource(DrawableIds.findBarBackground);
		(pptFragment.findView(ViewIds.findBarPanel)).setBackgroundResource(DrawableIds.findPanelBackground);
		(pptFragment.findView(ViewIds.replaceBarPanel)).setBackgroundResource(DrawableIds.findPanelBackground);
		
		// The padding goes on the left and right only, for the search field and both panels alike,
		// and vertical padding is 0.
		int padding = activity2.getResources().getDimensionPixelSize(DimenRes.findBarPadding);
		searchEdit.setPadding(padding, 0, padding, 0);
		(pptFragment.findView(ViewIds.findBarPanel)).setPadding(padding, 0, padding, 0);
		(pptFragment.findView(ViewIds.replaceBarPanel)).setPadding(padding, 0, padding, 0);
	}
	
	/*
	 *************************************************************************
	 *
	 * Inherited from -  FindReplaceBar
	 * 
	 *************************************************************************
	 */
	
	@Override
	protected final void onPopupItemSelected(int index, int actionId) {
		// The two-argument popup selection resizes the popup, while the one-argument form toggles
		// the item.
		setPopupSize(index, actionId);
	}
	
	@Override
	protected final void onPopupItemSelected(int actionId) {
		toggleItem(actionId);
	}

	@Override
	public final void onStateChanged(boolean show, boolean inputMode) {
		// The parent handles the state change first; the slide buttons and the search background
		// are updated after it.
		super.onStateChanged(show, inputMode);
		
		pptFragment.updateSlideButtonsEnabled();
		
		if(documentFragment.canEditText())
			searchEdit.setBackgroundResource(DrawableIds.findPanelEditBackground);
		else
			searchEdit.setBackgroundResource(DrawableIds.findPanelBackground);
	}
	
	@Override
	protected final void populateItems() {
		createDefaultItems();
	}
	
	@Override
	protected final long getPostDelay() {
		return 1000 ;
	}
}
