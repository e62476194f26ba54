package com.privenex.office.license;

import android.view.View;

import com.privenex.util.DocumentDialog;

/**
 * Shows the keyboard through DocumentDialog when a key field gains focus.
 */
final class LicenseFragmentFocusListener implements View.OnFocusChangeListener
{
	final LicenseCheckFragment fragment;

	LicenseFragmentFocusListener(LicenseCheckFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View v, boolean hasfocus)
	{
		// Losing focus triggers nothing.
		if(hasfocus) {
			DocumentDialog.showKeyboardDelayed(fragment.getActivity());
		}
	}
}
