/*
 * Close-button handler: dismisses the popup first, then reports onButtonAction with the
 * controller's position when a listener is set.
 */
package com.privenex.uxcontrol.uicontrol;

import android.view.View;

final class PopupCloseClickListener implements View.OnClickListener {
	final PopupMenuController owner;
	PopupCloseClickListener(PopupMenuController controller){
		owner = controller;
	}

	public void onClick(View view) {
		owner.popupWindow.dismiss(); 
		if(owner.listener != null)
			owner.listener.onButtonAction(owner.position);
	}
}
