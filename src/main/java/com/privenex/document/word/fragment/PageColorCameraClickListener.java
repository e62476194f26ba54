/*
 * On Android 6.0 (API 23) and later, routes a camera tap through selectImageSource. Earlier
 * versions call startCamera on the page color fragment directly.
 */
package com.privenex.document.word.fragment;

import android.os.Build;
import android.view.View;

import com.privenex.office.MediaSource;

final class PageColorCameraClickListener implements View.OnClickListener
{
	final PageBackgroundPageColor owner;

	PageColorCameraClickListener(PageBackgroundPageColor color)
	{
		owner = color;
	}


	@Override
	public final void onClick(final View v)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			owner.selectImageSource(MediaSource.CAMERA);
		else
			owner.startCamera();
	}
}
