/*
 * When a gradient box is checked, sets the source type to 2, finds the index of the reported id in
 * colorIds and applies the gradient at that index, then refreshes the preview. When nothing is
 * checked, it drops type 2 back to 0.
 */
package com.privenex.document.word.fragment;

import com.privenex.document.word.panel.CheckBoxGroup;
import com.privenex.document.word.panel.CheckBoxGroupListener;

final class PageColorSelectionListener implements CheckBoxGroupListener
{
	final PageBackgroundPageColor owner;
	private final int[] colorIds;

	PageColorSelectionListener(PageBackgroundPageColor color, final int[] ids)
	{
		owner = color;
		colorIds = ids;
	}


	@Override
	public final void onSelectionChanged(final CheckBoxGroup group, final int selectedId)
	{
		if (group.getCheckedId() != -1)
		{
			((PageBackgroundPageColor)owner).sourceType = 2;
			int index = 0;

			// Find the position of the checked id to pick the matching gradient
			while (index < colorIds.length)
			{
				if (colorIds[index] == selectedId)
					break;

				index++;
			}

			// colorIds and getGradientItems() must share order and length, because one index
			// serves both.
			owner.applyGradient(owner.getGradientItems()[index]);
			owner.updateGradientPreview();
		}
		else
		{
			// Source types 0 and 1 stay unchanged when the group is cleared.
			if (((PageBackgroundPageColor)owner).sourceType == 2)
				((PageBackgroundPageColor)owner).sourceType = 0;
		}
	}
}
