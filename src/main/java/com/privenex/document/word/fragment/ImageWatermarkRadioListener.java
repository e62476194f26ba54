/*
 * Maps the checked scale radio button to a number stored in the owner's scale field: the auto
 * button gives 0, and the others give 500, 200, 100 or 50.
 */
package com.privenex.document.word.fragment;

import android.widget.RadioGroup;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ImageWatermarkRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final PageBackgroundImageWatermark owner;

	ImageWatermarkRadioListener(PageBackgroundImageWatermark watermark)
	{
		owner = watermark;
	}


	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		// Any id outside these five buttons leaves scale at its previous value.
		if (checkedId == ViewIds.scaleAutoButton)
			owner.scale = 0;
		else if (checkedId == ViewIds.scale500Button)
			owner.scale = 500;
		else if (checkedId == ViewIds.scale200Button)
			owner.scale = 200;
		else if (checkedId == ViewIds.scale100Button)
			owner.scale = 100;
		else if (checkedId == ViewIds.scale50Button)
			owner.scale = 50;
	}
}
