/*
 * Submit handler for LicenseCheckFragment. When LicenseManager reports a network type other than
 * 0, it turns the typed key into a full CID, stores it and starts the license check.
 */
package com.privenex.office.license;

import android.view.View;

final class LicenseFragmentClickListener implements View.OnClickListener
{
	final LicenseCheckFragment fragment;

	LicenseFragmentClickListener(LicenseCheckFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		if(fragment.licenseManager.getNetworkType() == 0)
			fragment.messageView.setText("network disconnected");
		else
		{
			fragment.messageView.setText("");
			String key = ((LicenseFragmentInputField) fragment.inputFields.get(0)).editText.getText().toString();
			// Needs at least ten characters, which the watcher-enabled button ensures;
			// "ABCDEFGHIJ" becomes "ABCDEFGH-IJ00-0000-0000-000000000000".
			key = (new StringBuilder(String.valueOf(key.substring(0, 8)))).append("-").append(key.substring(8, 10)).append("00-0000-0000-000000000000").toString();
			fragment.licenseManager.saveCid(key);
			fragment.licenseManager.startLicenseCheck();
		}
	}
}
