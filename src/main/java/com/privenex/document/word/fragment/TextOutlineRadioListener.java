/*
 * Plays a click sound on the checked option, then sets the owner's border target to text or
 * paragraph depending on which of the two radio ids is checked. Any other id changes nothing.
 */
package com.privenex.document.word.fragment;

import android.view.SoundEffectConstants;
import android.widget.RadioGroup;

import com.privenex.engine.api.g.BorderTarget;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class TextOutlineRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final PageBackgroundTextOutline owner;

	TextOutlineRadioListener(PageBackgroundTextOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		group.findViewById(checkedId).playSoundEffect(SoundEffectConstants.CLICK);

		if (checkedId == ViewIds.outline_apply_text)
			owner.setBorderType(BorderTarget.TEXT);
		else if (checkedId == ViewIds.outline_apply_paragraph)
			owner.setBorderType(BorderTarget.PARAGRAPH);
	}
}
