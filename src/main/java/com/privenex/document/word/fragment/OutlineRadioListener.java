/*
 * Plays a click sound on the newly checked border radio button, then passes that button's index,
 * 0, 1 or 2, to the outline fragment's setBorderSelector.
 */
package com.privenex.document.word.fragment;

import android.view.SoundEffectConstants;
import android.widget.RadioGroup;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class OutlineRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final PageBackgroundOutline owner;

	OutlineRadioListener(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		group.findViewById(checkedId).playSoundEffect(SoundEffectConstants.CLICK);

		// Ids other than the three selectors leave the border selector unchanged.
		if (checkedId == ViewIds.border_selector_0)
			owner.setBorderSelector(0);
		else if (checkedId == ViewIds.border_selector_1)
			owner.setBorderSelector(1);
		else if (checkedId == ViewIds.border_selector_2)
			owner.setBorderSelector(2);
	}
}
