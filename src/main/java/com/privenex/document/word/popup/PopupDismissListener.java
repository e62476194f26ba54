/*
 * Resets the popup after it closes. It schedules removal of the anchor's touch block, deselects
 * the anchor and both rows, then notifies the primary callback if one is set.
 */
package com.privenex.document.word.popup;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	final ActionPopup owner;

	PopupDismissListener(ActionPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		// Posted rather than run at once, so the block is removed only after this dismiss callback
		// returns.
		owner.anchorView.post(new ClearTouchListenerRunnable(this));
		owner.anchorView.setSelected(false);
		owner.setFirstSelected(false);
		owner.setSecondSelected(false);

		if (owner.callback != null)
			owner.callback.onDismissed();
	}
}
