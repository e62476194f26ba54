package com.privenex.document.baseframe;

import android.content.DialogInterface;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class EncryptionDialogListener implements DialogInterface.OnClickListener {
	final DocumentFragment fragment;

	EncryptionDialogListener(DocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Only the positive choice leaves view-only mode (the protected flag is cleared) before the action
		// bar is told to update.
		case DialogInterface.BUTTON_POSITIVE:
			fragment.docInfo.setSaving(false);
			fragment.actionBarListener.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT );
			break;
		}
	}
}
