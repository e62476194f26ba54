/*
 * Shows LicenseManager's check results on LicenseCheckFragment. For what 2002, arg1 2 finishes the
 * hosting activity with RESULT_OK (-1), and the other listed codes pick a messageView text. Unlike
 * the activity's handler, it keeps the typed key.
 */
package com.privenex.office.license;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class LicenseFragmentMessageHandler extends Handler
{
	final LicenseCheckFragment fragment;

	LicenseFragmentMessageHandler(LicenseCheckFragment fragment)
	{
		super();		
		this.fragment = fragment;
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
						fragment.getActivity().setResult(-1);
						fragment.getActivity().finish();
						break;

					case 3: // '\003'
					case 4: // '\004'
					case 0: // '\0'
					case 4101:
						fragment.messageView.setText(StringIds.HC_network_error);
						break;

					case 1: // '\001'
						fragment.messageView.setText(StringIds.HC_registerd_cid);
						break;

					case 10002:
						fragment.messageView.setText(StringIds.HC_check_key);
						break;

					case 7000:
					case 7001:
					case 7002:
					case 3000:
					case 3101:
					case 4000:
					case 4002:
						// These codes use the manager's own error text, leaving the previous
						// message when that text is null or empty.
						if (!TextUtils.isEmpty(fragment.licenseManager.getErrorMessage())) {
							fragment.messageView.setText(fragment.licenseManager.getErrorMessage());
						}
						break;
				}
				break;
		}
	}
}
