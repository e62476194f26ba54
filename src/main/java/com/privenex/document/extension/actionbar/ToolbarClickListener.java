package com.privenex.document.extension.actionbar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;

final class ToolbarClickListener implements View.OnClickListener {
	final ActionBarPanel toolbar;

	ToolbarClickListener( ActionBarPanel toolbar ) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onClick( final View v ) {

		// Clicks are checked and handled under toolbar.lock, serialised with other code holding
		// it.
		synchronized ( toolbar.lock ) {

			// Clicks are ignored while the toolbar is locked.
			if ( !toolbar.locked ) {

				int ids = v.getId();
				// If overflowPopup or toolbarLayout is null, a file menu click falls to the
				// general branch. The edit bar's left menu is the file menu too (a policy that
				// disallows the left menu disables both, SheetActionBar).
				if ( ( ids == ViewIds.actionbar_left || ids == com.privenex.polarisoffice.entbiz.R.id.actionbar_left_menu ) && toolbar.overflowPopup != null && toolbar.toolbarLayout != null ) {
					// The policy check comes before setToolbarActive, so a blocked click changes
					// nothing. The return also skips the pending action at the end.
					if ( !MdmVendorPolicy.isFileMenuEnabled() ) {
						return;
					}

					toolbar.fragment.setToolbarActive( true );

					// Any open popup is closed before contextPopup is replaced, so the old one is
					// not left on screen unreferenced.
					toolbar.dismissPopup();
					if ( toolbar.contextPopup != null ) {
						if ( toolbar.contextPopup.isShowing() ) {
							toolbar.contextPopup.dismiss();
						}
					}
					toolbar.contextPopup = toolbar.createPopup( v );
					toolbar.contextPopup.setOnDismissListener( toolbar.popupDismissListener );
					toolbar.contextPopup.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
					// A background drawable is set so outside touches can dismiss the popup.
					toolbar.contextPopup.setOutsideTouchable( true );

					toolbar.buildFileMenuList();

					// A y offset of minus the button height lays the dropdown over the button. For
					// a 48 px button it starts 48 px higher.
					toolbar.overflowPopup.showAsDropDown( v, 0, -v.getHeight() );

				} else if ( ids == ViewIds.option_menu_button ) {

					// Unlike the file menu, the toolbar is marked active even when policy blocks
					// the option menu.
					toolbar.fragment.setToolbarActive( true );

					if (MdmVendorPolicy.isOptionMenuEnabled()) {

						toolbar.dismissPopup();
						if ( toolbar.contextPopup != null ) {
							if ( toolbar.contextPopup.isShowing() ) {
								toolbar.contextPopup.dismiss();
							}
						}
						toolbar.contextPopup = toolbar.createPopup( v );
						toolbar.contextPopup.setOnDismissListener( toolbar.popupDismissListener );
						toolbar.contextPopup.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
						toolbar.contextPopup.setOutsideTouchable( true );

						if ( toolbar.parentBar != null ) {
							// With a parentBar, the popup configured just above is replaced by the
							// parent's.
							toolbar.contextPopup = toolbar.parentBar.showMenuPopup( v );
						} else {
							toolbar.contextPopup.setMode( ActionBarMenu.USER_OPTION_MENU, v );
						}

						toolbar.populateAnnotationItems();
						toolbar.showRightMenuAnimated();
					}
				} else {
					toolbar.fragment.setToolbarActive( true );

					// 일반 버튼
					toolbar.showPopup( v );
				}
			}
		}

		// This runs after the lock is released, even when the lock blocked the click.
		if(MdmVendorPolicy.hasPendingClickAction()) {
			MdmVendorPolicy.runPendingClickAction();
		}
	}
}
