/*
 * Sets the owner's popupWindow to null whenever the popup is dismissed, so toggle and isShowing
 * then treat it as closed.
 */
package com.privenex.document.sheet.popupwindows;

final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {

	@Override
	public final void onDismiss() {
	    owner.popupWindow = null;
	}

	final SingleChoicePopupWindow owner;

	PopupDismissListener(SingleChoicePopupWindow singlechoicepopupwindow)
	{
	    super();
	    owner = singlechoicepopupwindow;
	}
}
