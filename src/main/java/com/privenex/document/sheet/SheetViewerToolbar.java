/*
 * Find-and-replace bar for the sheet viewer. The constructor styles the bar and caches the popup
 * labels, populateItems builds the option popup in a fixed order, and onPopupItemSelected maps a
 * tapped item back to a SearchManager setting by comparing its title with those labels. The two
 * methods share item positions: 0 and 1 form one exclusive group for the search target, 2 to 4
 * another for the scope, and 5 to 7 are independent toggles. initFindReplaceViews forces the scope
 * when the combined find-replace layout appears and restores it from savedScope when the replace
 * layout shows.
 */
package com.privenex.document.sheet;

import android.view.View;

import com.privenex.common.CheckState;
import com.privenex.common.ListItem;
import com.privenex.document.extension.actionbar.FindReplaceBar;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.search.SearchManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SheetViewerToolbar extends FindReplaceBar {

	/**
	 * Popup labels read once in the constructor. onPopupItemSelected identifies items by string
	 * equality against them, so if two labels had the same text, whichever branch is checked first
	 * would handle both.
	 */
	private String pageWidthLabel;
	private String pageFitLabel;
	private String zoomAutoLabel;
	private String zoomHalfLabel;
	private String zoomFullLabel;
	private String checkboxLabel;
	
	/**
	 * Style drawable applied to the five exclusive-choice items; the three toggles use iconRes
	 * instead.
	 */
	private int itemStyle;
	/**
	 * Scope of the plain find, kept while find-replace searches the whole sheet.
	 */
	private int savedScope = 0;
	
	public SheetViewerToolbar(EvBaseViewerFragment frag){
		super(frag);
		this.iconRes = DrawableIds.option_icon;
		this.itemStyle = DrawableIds.option_item_style;
		this.actionButton.setBackgroundResource(DrawableIds.action_button_background);
		
		searchLayout.setBackgroundResource(DrawableIds.find_bar_background);
		barLayout.setBackgroundResource(DrawableIds.find_bar_background);
		searchEdit.setBackgroundResource(DrawableIds.search_field_background);
		frag.findView(ViewIds.find_edit_text).setBackgroundResource(DrawableIds.search_field_background);
		frag.findView(ViewIds.replace_edit_text).setBackgroundResource(DrawableIds.search_field_background);
		
		// Horizontal padding only, in pixels from the dimension resource; vertical padding is set
		// to zero on all three fields.
		int pad = (int)activity2.getResources().getDimensionPixelSize(DimenRes.search_field_padding);
		
		searchEdit.setPadding(pad, 0, pad, 0);
		frag.findView(ViewIds.find_edit_text).setPadding(pad, 0, pad, 0);
		frag.findView(ViewIds.replace_edit_text).setPadding(pad, 0, pad, 0);
		
		pageWidthLabel = activity2.getResources().getText(StringIds.page_width_label).toString();
		pageFitLabel = activity2.getResources().getText(StringIds.page_fit_label).toString();
		zoomAutoLabel = activity2.getResources().getText(StringIds.zoom_auto_label).toString();
		zoomHalfLabel = activity2.getResources().getText(StringIds.zoom_half_label).toString();
		
		zoomFullLabel = activity2.getResources().getText(StringIds.zoom_full_label).toString();
		
		checkboxLabel = activity2.getResources().getText(StringIds.checkbox_label).toString();
	}
	
	@Override
	public final void onStateChanged( boolean show, boolean anim ){
		// The base state change runs first. Then, on each state change, the search field's
		// background is chosen by whether text can be edited.
		super.onStateChanged(show, anim);
		
		if (documentFragment.canEditText())
			searchEdit.setBackgroundResource(DrawableIds.search_field_edit_background);
		else
			searchEdit.setBackgroundResource(DrawableIds.search_field_background);
	}
	
	@Override
	protected final void onPopupItemSelected( int idx ){
		// Disabled items are ignored. For any other item, its state is toggled before the title
		// checks run.
		if ( ((ListItem) popoverItems.get(idx)).isEnabled() == true )
		{
			boolean check = true;
			if ( ((ListItem) popoverItems.get(idx)).getState() == CheckState.SELECTED )
			{
				((ListItem) popoverItems.get(idx)).setState(CheckState.FALSE );
				check = false;
			}
			else
			{
				((ListItem) popoverItems.get(idx)).setState(CheckState.SELECTED );
				check = true;
			}
			
			// The three toggle items pass their new checked state straight to SearchManager.
			if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(option1Label) )
			{
				SearchManager.getInstance().setMatchCase( check );
			}
			
			else if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(checkboxLabel) )
			{
				SearchManager.getInstance().setMatchCells( check );
			}
			else if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(option2Label) )
			{
				SearchManager.getInstance().setFullWidth( check );
			}
			
			// items 0 and 1 pick the direction, items 2 to 4 the scope
			if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(pageWidthLabel) )
			{
				// The exclusive groups overwrite the toggled state. Tapping item 0 while it is
				// selected first flips it to FALSE, then this branch sets it SELECTED again, so
				// tapping the current choice leaves it selected.
				SearchManager.getInstance().setTarget( 0 );
				
				((ListItem) popoverItems.get( 0 )).setState(CheckState.SELECTED );
				((ListItem) popoverItems.get( 1 )).setState(CheckState.FALSE );
			}
			else if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(pageFitLabel) )
			{
				SearchManager.getInstance().setTarget( 1 );
				
				((ListItem) popoverItems.get( 0 )).setState(CheckState.FALSE );
				((ListItem) popoverItems.get( 1 )).setState(CheckState.SELECTED );
			}
			
			if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(zoomAutoLabel) )
			{
				// Scope values 0, 1 and 2 match items 2, 3 and 4, the same mapping that
				// populateItems reads back.
				SearchManager.getInstance().setScope( 0 );
				
				((ListItem) popoverItems.get( 2 )).setState(CheckState.SELECTED );
				((ListItem) popoverItems.get( 3 )).setState(CheckState.FALSE );
				((ListItem) popoverItems.get( 4 )).setState(CheckState.FALSE );
				
			}
			else if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(zoomHalfLabel) )
			{
				SearchManager.getInstance().setScope( 1 );
				
				((ListItem) popoverItems.get( 2 )).setState(CheckState.FALSE );
				((ListItem) popoverItems.get( 3 )).setState(CheckState.SELECTED );
				((ListItem) popoverItems.get( 4 )).setState(CheckState.FALSE );
			}
			else if ( ((ListItem) popoverItems.get(idx)).getTitle().equals(zoomFullLabel) )
			{
				SearchManager.getInstance().setScope( 2 );
				
				((ListItem) popoverItems.get( 2 )).setState(CheckState.FALSE );
				((ListItem) popoverItems.get( 3 )).setState(CheckState.FALSE );
				((ListItem) popoverItems.get( 4 )).setState(CheckState.SELECTED );
				
			}
		}
		
	}
	
	@Override
	protected final void onPopupItemSelected( int p1, int p2 ){
		// Resizes the popup, then enables the action button only while tab editing is unlocked.
		// viewerFragment must be a SheetEditorFragment for this cast.
		setPopupSize( p1, p2 );
		if ( ((SheetEditorFragment)viewerFragment).isTabEditLocked() ){
			actionButton.setEnabled( false );
			actionButton.setFocusable( false );
		}else{
			actionButton.setEnabled( true );
			actionButton.setFocusable( true );
		}
	}
	
	@Override
	protected final void performSearch( boolean isForward ){
		// Update SearchState
		SearchManager.getInstance().start();
		String str = searchEdit.getText().toString();
		// Check SearchString != null
		if ( str != null ) {
			// start() is called on every search, but find runs only while SearchManager reports
			// that it is moving. When it does run, the previous and next buttons stop taking
			// clicks.
			if (SearchManager.getInstance().isMoving() ) {
				SearchManager.getInstance().find( str, isForward );
				prevButton.setClickable( false );
				nextButton.setClickable( false );
			}
		}
	}

	@Override
	public final void performFind(int idx){
		String findString = findEditText.getEditableText().toString();
		String replaceString = replaceEditText.getEditableText().toString();
		// Index 0 finds with a false flag, and indexes 1 and 2 replace with false and true flags.
		// Any other index calls nothing on SearchManager.
		switch(idx){
			case 0:
				SearchManager.getInstance().find(findString, false);
				break;
			case 1:
				SearchManager.getInstance().replace(findString, replaceString, false);
				break;
			case 2:
				SearchManager.getInstance().replace(findString, replaceString, true);
				break;
		};
		// The three replace buttons lose clickability after every call, whatever the index.
		replaceButton.setClickable(false);
		replacePrevButton.setClickable(false);
		replaceNextButton.setClickable(false);
	}

	@Override
	protected final void populateItems(){
		// Create Items
		ListItem page_width = createPopoverItem( pageWidthLabel, itemStyle, normalColorRes );
		// page_fit and zoom_full are created with disabledColorRes, the other items with
		// normalColorRes.
		ListItem page_fit = createPopoverItem( pageFitLabel, itemStyle, disabledColorRes );
		// A target other than 0 or 1 leaves both items in their default state.
		if ( SearchManager.getInstance().getTarget() == 0 )
		{
			page_width.setState(CheckState.SELECTED);
			page_fit.setState(CheckState.FALSE );
		}
		else if ( SearchManager.getInstance().getTarget() == 1 )
		{
			page_width.setState(CheckState.FALSE);
			page_fit.setState(CheckState.SELECTED );
		}
		
		ListItem zoom_auto = createPopoverItem( zoomAutoLabel, itemStyle, normalColorRes );
		ListItem zoom_half;
		ListItem zoom_full;
		
		// The overload with a boolean is used while one of the replace layouts is visible. It gets
		// true for the replace layout and false for the combined find-replace layout.
		if ( replaceLayout != null && replaceLayout.getVisibility() == View.VISIBLE )
		{
			zoom_half = createPopoverItem( zoomHalfLabel, itemStyle, normalColorRes, true );
			zoom_full = createPopoverItem( zoomFullLabel, itemStyle, disabledColorRes, true );
		}
		else if ( findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE ) {
			zoom_half = createPopoverItem( zoomHalfLabel, itemStyle, normalColorRes, false);
			zoom_full = createPopoverItem( zoomFullLabel, itemStyle, disabledColorRes, false );
		}else{
			zoom_half = createPopoverItem( zoomHalfLabel, itemStyle, normalColorRes);
			zoom_full = createPopoverItem( zoomFullLabel, itemStyle, disabledColorRes);
		}
		
		if ( SearchManager.getInstance().getScope() == 0 )
		{
			zoom_auto.setState(CheckState.SELECTED );
			zoom_half.setState(CheckState.FALSE );
			zoom_full.setState(CheckState.FALSE );
		}
		else if ( SearchManager.getInstance().getScope() == 1 )
		{
			zoom_auto.setState(CheckState.FALSE);
			zoom_half.setState(CheckState.SELECTED );
			zoom_full.setState(CheckState.FALSE );
		}
		else if ( SearchManager.getInstance().getScope() == 2 )
		{
			zoom_auto.setState(CheckState.FALSE);
			zoom_half.setState(CheckState.FALSE );
			zoom_full.setState(CheckState.SELECTED );
		}
		
		ListItem option_1 = createPopoverItem( option1Label, iconRes, normalColorRes );
		if ( SearchManager.getInstance().isMatchCase() == false )
			option_1.setState(CheckState.FALSE );
		else
			option_1.setState(CheckState.SELECTED );
		
		ListItem checkbox = createPopoverItem( checkboxLabel, iconRes, normalColorRes );
		if ( SearchManager.getInstance().isMatchCells() == false )
			checkbox.setState(CheckState.FALSE );
		else
			checkbox.setState(CheckState.SELECTED );
		
		ListItem option_2 = createPopoverItem( option2Label, iconRes, normalColorRes );
		if ( SearchManager.getInstance().isFullWidth() == false )
			option_2.setState(CheckState.FALSE );
		else
			option_2.setState(CheckState.SELECTED );
		
		// The order of insertion fixes the positions that onPopupItemSelected and
		// initFindReplaceViews address by index.
		addPopoverItem( page_width );
		addPopoverItem( page_fit );
		
		addPopoverItem( zoom_auto );
		addPopoverItem( zoom_half );
		addPopoverItem( zoom_full );
		
		addPopoverItem( option_1 );
		addPopoverItem( checkbox );
		addPopoverItem( option_2 );
	}
	
	@Override
	public final void initFindReplaceViews(){
		super.initFindReplaceViews();
		// For the replace layout, the scope saved earlier is put back, which is 0 if nothing was
		// saved yet. For the find-replace layout, the current scope is saved, scope 0 is forced
		// and items 2 to 4 are synced. For example, scope 2 becomes 0 here and returns to 2 when
		// the replace layout shows.
		if ( replaceLayout != null && replaceLayout.getVisibility() == View.VISIBLE ){
			SearchManager.getInstance().setScope( savedScope );
		}else if ( findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE ) {
			savedScope = SearchManager.getInstance().getScope();
			
			SearchManager.getInstance().setScope( 0 );
			((ListItem) popoverItems.get( 2 )).setState(CheckState.SELECTED );
			((ListItem) popoverItems.get( 3 )).setState(CheckState.FALSE );
			((ListItem) popoverItems.get( 4 )).setState(CheckState.FALSE );
		}
	}
}
