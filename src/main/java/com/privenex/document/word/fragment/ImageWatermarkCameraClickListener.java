/*
 * Routes a camera button tap to the owning image watermark fragment. On Android 6.0 (API 23) and
 * later it calls requestImageSource with the camera source, and on earlier versions it calls
 * launchCamera directly.
 */
package com.privenex.document.word.fragment;

import android.os.Build;
import android.view.View;

import com.privenex.office.MediaSource;

final class ImageWatermarkCameraClickListener implements View.OnClickListener
{
	final PageBackgroundImageWatermark owner;

	ImageWatermarkCameraClickListener(PageBackgroundImageWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final void onClick(final View v)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			owner.requestImageSource(MediaSource.CAMERA);
		else
			owner.launchCamera();
	}
}
