/*
 * Anchor click handler installed by attachWithSecondary. It hides the soft keyboard, shows the
 * popup, then enables the third item only if at least one reviewer is currently hidden.
 */
package com.privenex.document.word.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.engine.api.review.ReviewControl;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

final class HideKeyboardDismissClickListener implements View.OnClickListener {

	final ActionPopup owner;

	/**
	 * View whose window token is used to hide the keyboard; attachWithSecondary passes its
	 * content_view argument here.
	 */
	private final View anchor;

	HideKeyboardDismissClickListener(ActionPopup owner, View anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) this.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
		owner.show();

		// 숨겨진 검토자가 있을 때만 세번째 항목을 활성화한다.
		if(owner.thirdTextRes >0) {
			EV.WORD_REVIEWER_INFO reviewerInfo;

			boolean bAnyTrack = false;

			// The search stops at the first reviewer whose bShow is false; with zero reviewers,
			// bAnyTrack stays false and the item is disabled.
			int nReviewCount = ReviewControl.getInstance().getReviewerCount();
			if(nReviewCount > 0) {
				// One info object from the engine is cleared once, then refilled by each
				// getReviewerInfo call.
				reviewerInfo = EvInterface.getInterface().EV().getWordReviewerInfo();
				reviewerInfo.clear();
				for(int i = 0; i < nReviewCount; ++i) {
					if(ReviewControl.getInstance().getReviewerInfo(i, reviewerInfo) && !reviewerInfo.bShow) {
						bAnyTrack = true;
						break;
					}
				}
			}

			// The third row exists only when the popup was built with a positive third resource.
			if (owner.thirdItemLayout != null) {
				owner.thirdItemLayout.setEnabled(bAnyTrack);
			}
		}
	}
}
