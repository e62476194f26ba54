/*
 * List-activity base whose lifecycle methods call through to super. Unlike PLActivity it neither
 * sets FLAG_SECURE nor registers with ActivityRegistry, and its marker lookups run only when the
 * vendor is GOOD, the reverse of PLActivity's condition.
 */
package com.privenex.porting;

import android.os.Bundle;

import com.privenex.sdk.Marker;
import com.privenex.sdk.SettingsHolder;

public class PLListActivity extends CustomListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
		if ( (MdmVendorPolicy.vendor == MdmVendor.GOOD) && ( SettingsHolder.getInstance().getSettings().marker != null ) )
		{
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
        }
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if ( (MdmVendorPolicy.vendor == MdmVendor.GOOD) && ( SettingsHolder.getInstance().getSettings().marker != null ) )
		{
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
	    }
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if ( (MdmVendorPolicy.vendor == MdmVendor.GOOD) && ( SettingsHolder.getInstance().getSettings().marker != null ) )
		{
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
	    }
	}

	@Override
	protected void onStart()
	{
	    super.onStart();
	}

	@Override
	protected void onStop()
	{
	    super.onStop();
	}
}
