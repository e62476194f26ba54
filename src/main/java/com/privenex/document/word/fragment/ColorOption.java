/*
 * Bundles one gradient preset: its color resource ids, a start index that applyGradient copies
 * into the fill direction, and a flag set to 1 on creation.
 */
package com.privenex.document.word.fragment;

public final class ColorOption
{
	final PageBackgroundPageColor owner;
	public int[] colorIds;
	public int initialIndex;
	public int enabledFlag;

	public ColorOption(PageBackgroundPageColor color, int[] ids, int position)
	{
		owner = color;
		colorIds = ids;
		initialIndex = position;
		enabledFlag = 1;
	}
}
