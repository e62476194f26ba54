/*
 * Closes the owner's popup window, but only when one exists and is currently showing; otherwise it
 * does nothing.
 */
package com.privenex.document.sheet.functions.tabs;

final class DismissPopupTask implements Runnable {
	final SheetTabDragger owner;
	DismissPopupTask(SheetTabDragger owner){this.owner=owner;}
	public final void run() {
		if(owner.popupWindow != null && owner.popupWindow.isShowing()) {
			owner.popupWindow.dismiss();
		}	
	}
}
