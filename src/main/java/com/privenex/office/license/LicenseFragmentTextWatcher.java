/*
 * Re-runs LicenseCheckFragment.isInputValid after every edit and enables the submit button only
 * when the key is long enough.
 */
package com.privenex.office.license;

import android.text.Editable;
import android.text.TextWatcher;

final class LicenseFragmentTextWatcher implements TextWatcher
{
	final LicenseCheckFragment fragment;

	LicenseFragmentTextWatcher(LicenseCheckFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		// Skips edits made before onActivityCreated assigns the button.
		if (fragment.submitButton != null)
		{
			boolean flag = fragment.isInputValid();
			fragment.submitButton.setEnabled(flag);			
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
