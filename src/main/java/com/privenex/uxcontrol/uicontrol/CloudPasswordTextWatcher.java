package com.privenex.uxcontrol.uicontrol;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the password field of the add-account dialog: OK is enabled only while the password is
 * not empty and the account field holds a valid ID, the same rule CloudAccountTextWatcher applies.
 */
final class CloudPasswordTextWatcher implements TextWatcher {
	final UiCloudAccountAddDialogFragment fragment;

	CloudPasswordTextWatcher(UiCloudAccountAddDialogFragment parent) {
		fragment = parent;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.okButton.setEnabled(fragment.passwordEdit.getText().length() != 0
				&& fragment.accountEdit.getText().length() != 0
				&& UiCloudAccountAddDialogFragment.isValidId(fragment, fragment.accountEdit.getText()));
	}
}
