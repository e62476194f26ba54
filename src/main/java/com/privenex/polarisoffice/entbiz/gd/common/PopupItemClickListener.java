/*
 * Passes the clicked icon's id, which is the item id, to the anchor's insertShape and then
 * dismisses the popup.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

final class PopupItemClickListener implements View.OnClickListener {

	final ItemPopupWindow popup;
	
	PopupItemClickListener(ItemPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(View v) {
		this.popup.anchor.insertShape(v.getId());
		this.popup.dismiss();
	}
	
}
