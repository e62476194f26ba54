package com.privenex.uxcontrol.uicontrol;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * When the account field of the add-account dialog loses focus holding an ID that is not valid
 * for the service, the invalid-address message is shown.
 */
final class DialogFocusListener implements View.OnFocusChangeListener {
	final UiCloudAccountAddDialogFragment fragment;

	DialogFocusListener(UiCloudAccountAddDialogFragment parent) {
		fragment = parent;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && fragment.accountEdit.getText().length() != 0
				&& !UiCloudAccountAddDialogFragment.isValidId(fragment, fragment.accountEdit.getText())) {
			UiCloudAccountAddDialogFragment.showMessage(fragment, StringIds.invalidEmail);
		}
	}
}
