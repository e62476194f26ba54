/*
 * Base activity that secures its window and tracks itself in ActivityRegistry. onCreate sets
 * FLAG_SECURE and registers the activity, onDestroy unregisters it, and onResume and onStop add it
 * to and remove it from the registry's stack, so getStackSize counts activities between those two
 * calls.
 */
package com.privenex.porting;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.privenex.sdk.Marker;
import com.privenex.sdk.SettingsHolder;

public class PLActivity extends CustomActivity
{
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);

	    // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is skipped
	    // when isFlagK() is true and below Honeycomb.
	    if(!MdmVendorPolicy.isFlagK()) {
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	    }

		if ( (MdmVendorPolicy.vendor != MdmVendor.GOOD) && ( SettingsHolder.getInstance().getSettings().marker != null ) )
		{
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
        }

		// Registration here is undone in onDestroy, after which super.onDestroy runs.
		ActivityRegistry.getInstance().registerActivity( this );
	}

	@Override
	protected void onDestroy()
	{
		ActivityRegistry.getInstance().unregisterActivity( this );

	    super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if ( (MdmVendorPolicy.vendor != MdmVendor.GOOD) && ( SettingsHolder.getInstance().getSettings().marker != null ) )
		{
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
	    }
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if ( (MdmVendorPolicy.vendor != MdmVendor.GOOD) && ( SettingsHolder.getInstance().getSettings().marker != null ) )
		{
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
	    }

		// Paired with removeFromStack in onStop, not onPause, so a paused but visible activity
		// still counts.
		ActivityRegistry.getInstance().addToStack(this);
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

		ActivityRegistry.getInstance().removeFromStack(this);
	}
}
