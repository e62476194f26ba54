package com.privenex.document.word.panel;

import com.privenex.common.memo.MemoDialogListener;

/**
 * Memo dialog events for the word memo panel: the dialog's two move buttons step like the panel's
 * own buttons, and closing the dialog closes the panel, which saves the edited text.
 */
final class WordCallbackAdapter implements MemoDialogListener {

	final MemoPanelController owner;

	WordCallbackAdapter(MemoPanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		owner.onSecondClick();
	}

	@Override
	public final void onCancel() {
		owner.onFirstClick();
	}

	@Override
	public final void onDismissed() {
		owner.hidePanel();
	}
}
