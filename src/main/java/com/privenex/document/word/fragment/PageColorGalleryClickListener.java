/*
 * On Android 6.0 (API 23) and later, routes a gallery tap through selectImageSource. Earlier
 * versions call startGallery on the page color fragment directly.
 */
package com.privenex.document.word.fragment;

import android.os.Build;
import android.view.View;

import com.privenex.office.MediaSource;

final class PageColorGalleryClickListener implements View.OnClickListener
{
	final PageBackgroundPageColor owner;

	PageColorGalleryClickListener(PageBackgroundPageColor color)
	{
		owner = color;
	}


	@Override
	public final void onClick(final View v)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			owner.selectImageSource(MediaSource.GALLERY);
		else
			owner.startGallery();
	}
}
