/*
 * Configures the PDF find-and-replace bar inherited from FindReplaceBar. The constructor applies
 * the action-bar backgrounds and a left-button padding. The popover it builds holds two checkable
 * items whose states come from SearchManager's match-case and match-cells options. Popup
 * selections are forwarded unchanged: an item id goes to toggleItem, and a key/value pair goes to
 * setPopupSize.
 */
package com.privenex.document.pdf;

import com.privenex.document.extension.actionbar.FindReplaceBar;
import com.privenex.common.CheckState;
import com.privenex.common.ListItem;
import com.privenex.engine.api.search.SearchManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public class PdfActionBar extends FindReplaceBar {

	public PdfActionBar ( EvBaseViewerFragment fragment )
	{
        super(fragment);
        this.iconRes = DrawableIds.popover_item_icon;
        this.actionButton.setBackgroundResource( DrawableIds.actionbar_button_bg );
		this.searchLayout.setBackgroundResource( DrawableIds.actionbar_bg );
        this.barLayout.setBackgroundResource( DrawableIds.actionbar_bg );

		this.leftButton.setBackgroundResource( DrawableIds.actionbar_text_button_bg );
		// The padding is a dimension resource in pixels, applied on the left and right only; top
		// and bottom are set to zero.
		int nPadding = this.activity2.getResources().getDimensionPixelSize( DimenRes.actionbar_button_padding );
		this.leftButton.setPadding(nPadding, 0, nPadding, 0);
	}

	@Override
	protected final void onPopupItemSelected( int _nItemId )
	{
		toggleItem( _nItemId );
	}

	@Override
	protected final void onPopupItemSelected( int _nKey, int _nValue )
	{
		setPopupSize( _nKey, _nValue );
	}

	/**
	 * Each item's state mirrors its SearchManager option when the popover is built: SELECTED when
	 * set, FALSE otherwise. Option 1 is added before option 2.
	 */
	@Override
	protected final void populateItems()
	{
		// Both items share the same icon and colour resource and differ only in their label.
		ListItem oItem = createPopoverItem( option1Label, iconRes, normalColorRes );

		if( !  SearchManager.getInstance().isMatchCase() ) {
			oItem.setState( CheckState.FALSE );
		} else {
			oItem.setState( CheckState.SELECTED );
		}
		ListItem oItem2 = createPopoverItem( option2Label, iconRes, normalColorRes );

		if( !  SearchManager.getInstance().isMatchCells() ) {
			oItem2.setState( CheckState.FALSE );
		} else {
			oItem2.setState( CheckState.SELECTED );
		}
		addPopoverItem( oItem );
		addPopoverItem( oItem2 );
	}
}
