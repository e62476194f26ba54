package com.privenex.document.extension.actionbar;

import com.privenex.util.KeyboardUtil;

final class DismissRunnable implements Runnable {

	final ActionBarPanel toolbar;

	DismissRunnable(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void run() {
		toolbar.contextPopup.layoutItems();

		// Popup 이 화면에 나타날 때 Keyboard 를 숨기도록 한다.
		KeyboardUtil.hide(toolbar.activity);
	}
}
