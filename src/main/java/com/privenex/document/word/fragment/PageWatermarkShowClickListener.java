/*
 * On click, opens the user watermark editor from the owning fragment. Its result returns under
 * request code 68.
 */
package com.privenex.document.word.fragment;

import android.view.View;

final class PageWatermarkShowClickListener implements View.OnClickListener
{
	final PageBackgroundWatermark owner;

	PageWatermarkShowClickListener(PageBackgroundWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final void onClick(final View v)
	{
		owner.openWatermarkEditor();
	}
}
