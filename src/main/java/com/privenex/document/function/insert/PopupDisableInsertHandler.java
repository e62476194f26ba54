package com.privenex.document.function.insert;

import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.DisplayUtil;

/**
 * When the gallery app is disabled, opens a popup offering to enable it. If the gallery is enabled
 * once the popup returns, the pick is retried.
 */
public final class PopupDisableInsertHandler extends GalleryInsertHandler
{
	private boolean popupChecked;	// set while the popup for the disabled gallery app is open; its result clears it

	public PopupDisableInsertHandler( DocumentFragment docsFragment )
	{
		super( docsFragment );
	}

	@Override
	public void execute( Intent data )
	{
		// Unless the popup's result is awaited, results are ordinary gallery picks handled by the
		// base class.
		if( !popupChecked )
		{
			super.execute( data );
		}
		else
		{
			popupChecked = false;
			// After the popup returns, the pick restarts only if the gallery is now enabled,
			// keeping the stored placeholder flag. Otherwise the result is dropped.
			if( DisplayUtil.isGalleryEnabled(activity) )
			{
				super.perform( 0, checkMode );
				return;
			}
		}
	}

	@Override
	public boolean perform( Object... args )
	{
		if( DisplayUtil.isGalleryEnabled(activity) )
		{
			return super.perform( args );
		}
		else
		{
			boolean isPopupDisable = DisplayUtil.isPackageInstalled(activity, "com.sec.android.app.popupuireceiver");
			boolean isGallery3d = DisplayUtil.isPackageInstalled(activity, "com.sec.android.gallery3d");
			// The popup is started only when both packages are installed. Otherwise nothing
			// happens, but true is still returned.
			if( isPopupDisable && isGallery3d )
			{
				popupChecked = true;
				Intent intent = new Intent();
				intent.setClassName("com.sec.android.app.popupuireceiver", "com.sec.android.app.popupuireceiver.DisableApp");
				intent.putExtra("app_package_name", "com.sec.android.gallery3d");
				fragment.startActivityForResult( intent, 63 );
			}
			return true;
		}
	}
}
