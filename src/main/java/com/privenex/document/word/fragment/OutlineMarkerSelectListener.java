/*
 * When a marker option becomes checked, applies the page type at that position in pageTypeValues,
 * then refreshes the outline width options. If the border type is then 0, it also checks the first
 * border selector.
 */
package com.privenex.document.word.fragment;

import android.widget.RadioButton;

import com.privenex.document.word.panel.CheckedChangeListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class OutlineMarkerSelectListener implements CheckedChangeListener
{
	final PageBackgroundOutline owner;

	OutlineMarkerSelectListener(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void onCheckedChanged(final boolean isChecked, final int position)
	{
		// Uncheck events are ignored, so only the newly checked position drives the change.
		if (isChecked)
		{
			owner.setPageType(((PageBackgroundOutline)owner).pageTypeValues[position]);
			PageBackgroundOutline.updateOutlineWidthOptions(owner);

			if (owner.borderSettings.borderType == 0)
			{
				final RadioButton button = (RadioButton)owner.rootView.findViewById(ViewIds.border_selector_1);
				button.setChecked(true);
			}
		}
	}
}
