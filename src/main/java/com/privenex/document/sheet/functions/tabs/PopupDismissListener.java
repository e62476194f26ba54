/*
 * Forwards each popup dismissal to owner.dismissPopup(), so the owner's cleanup runs however the
 * popup was closed.
 */
package com.privenex.document.sheet.functions.tabs;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SheetTabDragger owner;
	PopupDismissListener(SheetTabDragger owner){this.owner=owner;}
	public final void onDismiss() {
		owner.dismissPopup();
	}
}
