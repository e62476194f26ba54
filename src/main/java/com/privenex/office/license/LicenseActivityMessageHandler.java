/*
 * Turns LicenseManager's license-check messages into feedback on LicenseCheckActivity. Only what
 * 2002 is handled. Its arg1 code either finishes the activity with a result or picks a text for
 * messageView. Every 2002 message then empties the key field, including codes not listed.
 */
package com.privenex.office.license;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class LicenseActivityMessageHandler extends Handler
{
	final LicenseCheckActivity activity;

	LicenseActivityMessageHandler(LicenseCheckActivity licensecheckactivity)
	{
		super();
		activity = licensecheckactivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 2002:
				switch (msg.arg1)
				{
					case 2: // '\002'
						// -1 is Activity.RESULT_OK, which the caller receives when the activity
						// finishes.
						activity.setResult(-1);
						activity.finish();
						break;

					case 3: // '\003'
					case 4: // '\004'
					case 0: // '\0'
					case 4101:
						activity.messageView.setText(StringIds.HC_network_error);
						break;

					case 1: // '\001'
						activity.messageView.setText(StringIds.HC_registerd_cid);
						break;

					case 10002:
						activity.messageView.setText(StringIds.HC_check_key);
						break;

					case 7000:
					case 7001:
					case 7002:
					case 3000:
					case 3101:
					case 4000:
					case 4002:
						// These codes show the manager's own error text; when that text is null or
						// empty, the previous message stays.
						if (!TextUtils.isEmpty(activity.licenseManager.getErrorMessage())) {
							activity.messageView.setText(activity.licenseManager.getErrorMessage());
						}
						break;
				}

				((LicenseActivityInputField)activity.inputFields.get(0)).editText.setText("");
				break;
		}
	}
}
