/*
 * Clears the owning helper's lastCopied flag whenever the primary clip changes, except for the one
 * change that follows the helper's own copy; that change only resets mCopyPending.
 */
package com.privenex.document.function.clipboard;

import android.content.ClipboardManager;

final class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
	final ClipboardHelper owner;

	ClipChangeListener(ClipboardHelper helper) {
		owner = helper;
	}

	@Override
	public final void onPrimaryClipChanged() {
		if (!owner.mCopyPending) {
			owner.lastCopied = false;
		}
		owner.mCopyPending = false;
	}
}
