/*
 * Paginator whose configure step sets the shared static paginating flag from the platform: off
 * where the SDK 19 feature is unsupported, on at SDK 19 or later, and otherwise on only when the
 * package named below is installed.
 */
package com.privenex.document.text.editsupport;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.privenex.config.PlatformUtil;
import com.privenex.document.text.control.EditCtrl;

public final class PrintablePaginator extends TextPaginator{
	
	public PrintablePaginator(EditCtrl editCtrl, Activity activity)
	{
		// The two-argument parent constructor stores activity before it calls configure, which the
		// package lookup below needs.
		super(editCtrl, activity);
	}
	
	@Override
	protected final void configure()
	{
		// Override the paginating class indicator
		if (PlatformUtil.supportsSdk19Feature() == false)
		{
			paginating = false;
		}
		else if(PlatformUtil.isSdkAtLeast19())
		{
			paginating = true;
		}
		else
		{
			try
			{
			    this.activity.getPackageManager().getPackageInfo( "com.sec.android.app.mobileprint", 0 );
			    paginating = true;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				paginating = false;
			}
		}
	}
}
