/*
 * Checking the auto color box resets the color panel's selection, while unchecking does nothing.
 * TextWatermarkCallback handles the other direction by unchecking this box.
 */
package com.privenex.document.word.fragment;

import com.privenex.common.control.custom.CheckImageView;
import com.privenex.common.control.custom.OnCheckedChangeListener;

final class TextWatermarkCheckListener implements OnCheckedChangeListener
{
	final PageBackgroundTextWatermark owner;

	TextWatermarkCheckListener(PageBackgroundTextWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final void onCheckedChanged(final CheckImageView view, final boolean isChecked)
	{
		if (isChecked)
			owner.colorPanel.resetSelection();
	}
}
