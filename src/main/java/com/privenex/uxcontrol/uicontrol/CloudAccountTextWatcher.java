/*
 * Watches the account field of the cloud account dialog: clearing it shows a message through the
 * fragment, and every text change re-evaluates whether OK is enabled.
 */
package com.privenex.uxcontrol.uicontrol;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.R;

import java.util.ArrayList;

final class CloudAccountTextWatcher implements TextWatcher {
	final UiCloudAccountAddDialogFragment fragment;
	CloudAccountTextWatcher(UiCloudAccountAddDialogFragment parent){
		fragment = parent;
	}
@Override
public void afterTextChanged(Editable s) {
	ArrayList<String> names = WebStorageAPI.getInstance().names;

	if (fragment.accountEdit.getText().length() == 0) {
		UiCloudAccountAddDialogFragment.showMessage(fragment, R.string.str_did_not_have_permission);
	}
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {

	// OK is enabled only when the account is non-empty, passes isValidId and the password is
	// non-empty; e.g. a valid id with an empty password keeps OK disabled.
	if(fragment.accountEdit.getText().length() != 0
		&& UiCloudAccountAddDialogFragment.isValidId(fragment, fragment.accountEdit.getText()))
	{
		if(fragment.passwordEdit.getText().length() != 0)
			fragment.okButton.setEnabled(true);
		else
			fragment.okButton.setEnabled(false);
	}
	else
	{
		fragment.okButton.setEnabled(false);			
	}

}
}
