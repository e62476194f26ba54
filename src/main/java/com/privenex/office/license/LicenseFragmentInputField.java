/*
 * Pairs the fragment's key EditText with the ten-character minimum that
 * LicenseCheckFragment.isInputValid checks.
 */
package com.privenex.office.license;

import android.widget.EditText;

final class LicenseFragmentInputField
{
	EditText editText;
	int minLength;
	final LicenseCheckFragment fragment;

	public LicenseFragmentInputField(LicenseCheckFragment pl_licenseCheckFragment, EditText edittext)
	{
		fragment = pl_licenseCheckFragment;
		editText = edittext;
		minLength = 10;
	}
}
