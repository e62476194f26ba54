/*
 * Re-checks LicenseCheckActivity's input after every edit. It enables the submit button with white
 * text only when every field is long enough, and otherwise disables it with grey text.
 */
package com.privenex.office.license;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class LicenseActivityTextWatcher implements TextWatcher
{
	final LicenseCheckActivity activity;

	LicenseActivityTextWatcher(LicenseCheckActivity licensecheckactivity)
	{
		activity = licensecheckactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		// onCreate looks the button up after attaching this watcher, so text changes made before
		// then are skipped.
		if (activity.submitButton != null)
		{
			boolean flag = activity.isInputValid();
			activity.submitButton.setEnabled(flag);
			activity.submitButton.setTextColor(flag ? Color.WHITE : Color.rgb(169, 169, 169));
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
