/*
 * Action-button handler: reports onItemAction with the position and the event PopupTouchListener
 * recorded, null if no touch reached the button, then dismisses the popup.
 */
package com.privenex.uxcontrol.uicontrol;

import android.view.View;

final class PopupItemClickListener implements View.OnClickListener {
	final PopupMenuController owner;
	PopupItemClickListener(PopupMenuController controller){
		owner = controller;
	}

	public void onClick(View view) {
		if(owner.listener != null)
			owner.listener.onItemAction(owner.position, owner.lastTouchEvent);
		owner.popupWindow.dismiss();
	}
}
