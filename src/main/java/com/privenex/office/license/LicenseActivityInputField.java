/*
 * Pairs one license-key EditText with the ten-character minimum that
 * LicenseCheckActivity.isInputValid checks before submitting.
 */
package com.privenex.office.license;

import android.widget.EditText;

final class LicenseActivityInputField
{
	EditText editText;
	int minLength;
	final LicenseCheckActivity activity;

	public LicenseActivityInputField(LicenseCheckActivity licensecheckactivity, EditText edittext)
	{
		activity = licensecheckactivity;
		editText = edittext;
		minLength = 10;
	}
}
