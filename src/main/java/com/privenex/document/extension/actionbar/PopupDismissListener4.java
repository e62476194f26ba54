package com.privenex.document.extension.actionbar;

import android.widget.PopupWindow;

final class PopupDismissListener4 implements PopupWindow.OnDismissListener {
	final PenToolbar2 penMenu;

	PopupDismissListener4( PenToolbar2 penMenu ) {
		this.penMenu = penMenu;
	}

	@Override
	public final void onDismiss() {
		penMenu.setPenMode( penMenu.penMode );
	}
}
