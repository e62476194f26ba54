/*
 * Base fragment that secures its host window and registers itself in ActivityRegistry so finishAll
 * can close it through onCloseRequested.
 */
package com.privenex.porting;

import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.WindowManager;

public class PLFragment extends CustomFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    // FLAG_SECURE goes on the host activity's window, unless isFlagK() is true or the API
	    // level is below Honeycomb.
	    if(!MdmVendorPolicy.isFlagK()) {
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	        	getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	    }

	    // Under the AIRWATCH vendor a fragment recreated from saved state kills its own process
	    // before super.onCreate, so nothing after this line runs.
	    if (MdmVendorPolicy.vendor == MdmVendor.AIRWATCH && savedInstanceState != null )
	    {
	    	Process.killProcess(Process.myPid());
	    }

		super.onCreate(savedInstanceState);
		ActivityRegistry.getInstance().registerFragment(this);
	}

	@Override
	public void onDestroy()
	{
		ActivityRegistry.getInstance().unregisterFragment(this);
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		// Policy H is reloaded before super.onResume, so the resumed fragment sees the fresh
		// policy.
		if ( MdmVendorPolicy.hasPolicyH() )
		{
			MdmVendorPolicy.loadPolicyH();
	    }
		super.onResume();
	}

	/**
	 * Empty hook that ActivityRegistry calls to close the fragment; subclasses override it.
	 */
	public void onCloseRequested() {

	}
}
