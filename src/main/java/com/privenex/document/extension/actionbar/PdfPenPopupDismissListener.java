/*
 * When the pen popup closes, calls setPenMode with the mode last stored in penMenu.penMode, so the
 * stored mode is applied again.
 */
package com.privenex.document.extension.actionbar;

import android.widget.PopupWindow;

final class PdfPenPopupDismissListener implements PopupWindow.OnDismissListener {
	final PdfPenToolbar penMenu;

	PdfPenPopupDismissListener( PdfPenToolbar penMenu ) {
		this.penMenu = penMenu;
	}

	@Override
	public final void onDismiss() {
		penMenu.setPenMode( penMenu.penMode );
	}
}
