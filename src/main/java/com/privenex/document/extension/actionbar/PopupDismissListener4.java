package com.privenex.document.extension.actionbar;

import android.widget.PopupWindow;

final class PopupDismissListener4 implements PopupWindow.OnDismissListener {
	final PdfPenToolbar penMenu;

	PopupDismissListener4( PdfPenToolbar penMenu ) {
		this.penMenu = penMenu;
	}

	@Override
	public final void onDismiss() {
		penMenu.setPenMode( penMenu.penMode );
	}
}
