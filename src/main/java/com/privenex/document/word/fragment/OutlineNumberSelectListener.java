package com.privenex.document.word.fragment;

import android.widget.RadioButton;

import com.privenex.document.word.panel.CheckedChangeListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * A checked number style applies the style at that position and refreshes the preview. If the
 * border type is still 0, the type 1 radio is checked as well. Unchecks are ignored.
 */
final class OutlineNumberSelectListener implements CheckedChangeListener
{
	final PageBackgroundOutline owner;

	OutlineNumberSelectListener(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void onCheckedChanged(final boolean isChecked, final int position)
	{
		if (isChecked)
		{
			owner.applyLineStyle(((PageBackgroundOutline)owner).numberValues[position]);
			owner.updatePreview();

			if (owner.borderInfo.type == 0)
			{
				final RadioButton button = (RadioButton)owner.rootView.findViewById(ViewIds.outlineType1Radio);
				button.setChecked(true);
			}
		}
	}
}
