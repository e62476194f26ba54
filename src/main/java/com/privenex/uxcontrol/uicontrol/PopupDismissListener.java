/*
 * Reports each popup dismissal, from a button or an outside touch, to the controller's listener as
 * onDismissed with the anchor view.
 */
package com.privenex.uxcontrol.uicontrol;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PopupMenuController owner;
	PopupDismissListener(PopupMenuController controller){
		owner = controller;
	}

	public void onDismiss() {
		if(owner.listener != null)
			owner.listener.onDismissed(owner.anchorView);
	}
}
