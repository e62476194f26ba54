/*
 * Sends clicks on the popup rows, by view id, to the callbacks: the first two rows to the primary
 * callback and the third and fourth to the secondary one. The popup is dismissed only when the
 * chosen action returns true.
 */
package com.privenex.document.word.popup;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class AnchorClickListener implements View.OnClickListener {

	final ActionPopup owner;

	AnchorClickListener(ActionPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// With no primary callback, every row is ignored, the third and fourth included.
		if (owner.callback == null)
			return;

		int viewId = v.getId();
		boolean itemSelected = false;
		// Check the selected ID
		if (viewId == ViewIds.firstItem) {
			itemSelected = owner.callback.onFirstAction();
		}
		else if (viewId == ViewIds.secondItem) {
			itemSelected = owner.callback.onSecondAction();
		} else if (viewId == ViewIds.thirdItem) {
			// With no secondary callback, itemSelected stays false and the popup stays open.
			if (owner.secondaryCallback != null) {
				itemSelected = owner.secondaryCallback.onPrimaryAction();
			}
		} else if (viewId == ViewIds.fourthItem) {
			if (owner.secondaryCallback != null) {
				itemSelected = owner.secondaryCallback.onSecondaryAction();
			}
		}

		// Dismiss the popup if an action has been done
		if(itemSelected){
			owner.popupWindow.dismiss();
		}
	}
}
