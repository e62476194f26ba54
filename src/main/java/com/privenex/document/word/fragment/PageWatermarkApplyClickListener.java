/*
 * On click, clears any preset and marks the watermark as none through resetWatermark, then writes
 * that to the document at once with update().
 */
package com.privenex.document.word.fragment;

import android.view.View;

final class PageWatermarkApplyClickListener implements View.OnClickListener
{
	final PageBackgroundWatermark owner;

	PageWatermarkApplyClickListener(PageBackgroundWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final void onClick(final View v)
	{
		owner.resetWatermark();
		owner.update();
	}
}
