/*
 * Dismiss listener attached by ActionPopup.show; its onDismiss takes no action when the popup
 * closes.
 */
package com.privenex.document.word.panel;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final ActionPopup popup;
	
	PopupDismissListener(ActionPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onDismiss() {}
}
