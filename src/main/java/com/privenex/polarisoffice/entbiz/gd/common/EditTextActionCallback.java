/*
 * Text-selection action mode for the custom edit text that keeps the default menu but, on
 * restricted displays, strips the share-text item and the item with id 0 before the menu appears.
 * Item clicks return false, so none is consumed here.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

final class EditTextActionCallback implements ActionMode.Callback {

	final ExEditText editText;
	
	EditTextActionCallback (final ExEditText editText) {
		this.editText = editText;
	}
	
	@Override
	public final boolean onActionItemClicked (final ActionMode mode, final MenuItem item) {	return false; }

	@Override
	public final boolean onCreateActionMode (final ActionMode mode, final Menu menu) { return true; }

	@Override
	public final void onDestroyActionMode (final ActionMode mode) { }

	@Override
	public final boolean onPrepareActionMode (final ActionMode mode, final Menu menu) {
		// Nothing is removed unless the display reports restricted action menus; then the MDM
		// policy decides for each item, and with no policy enabled both items are always removed.
		if ( DisplayUtil.isActionMenuRestricted() ) {
			if ( MdmVendorPolicy.isPolicyEnabled() ) {
				if ( !MdmVendorPolicy.isShareTextAllowed() ) {
					if ( menu.findItem(android.R.id.shareText) != null ) {
						menu.removeItem(android.R.id.shareText);
					}
				}
				if ( !MdmVendorPolicy.isExtraMenuItemAllowed() ) {
					if ( menu.findItem(0) != null ) {
						menu.removeItem(0);
					}
				}
			} else {
				if ( menu.findItem(android.R.id.shareText) != null ) {
					menu.removeItem(android.R.id.shareText);
				}
				if ( menu.findItem(0) != null ) {
					menu.removeItem(0);
				}
			}
		}
		
		// Returning true tells the framework the menu may have changed, so the pruned menu is the
		// one shown.
		return true;
	}

}
