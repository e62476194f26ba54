/*
 * Submit handler for LicenseCheckActivity. Unless LicenseManager reports network type 0, it
 * expands the typed key into a full CID, stores it and starts the license check.
 */
package com.privenex.office.license;

import android.view.View;

final class LicenseActivitySubmitListener
	implements android.view.View.OnClickListener
{
	final LicenseCheckActivity activity;

	LicenseActivitySubmitListener(LicenseCheckActivity licensecheckactivity)
	{
		activity = licensecheckactivity;
	}

	@Override
	public final void onClick(View v)
	{
		if(activity.licenseManager.getNetworkType() == 0)
			activity.messageView.setText("network disconnected");
		else
		{
			activity.messageView.setText("");
			String key = ((LicenseActivityInputField)activity.inputFields.get(0)).editText.getText().toString();
			// Relies on the button being enabled only at ten or more characters. "ABCDEFGHIJ"
			// becomes "ABCDEFGH-IJ00-0000-0000-000000000000", and characters after the tenth are
			// dropped.
			key = (new StringBuilder(String.valueOf(key.substring(0, 8)))).append("-").append(key.substring(8, 10)).append("00-0000-0000-000000000000").toString();
			activity.licenseManager.saveCid(key);
			activity.licenseManager.startLicenseCheck();
		}
	}
}
