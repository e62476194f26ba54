/*
 * Forwards every tap to the outline fragment's openOptionsActivity, whichever view was clicked.
 */
package com.privenex.document.word.fragment;

import android.view.View;

final class OutlineEditClickListener implements View.OnClickListener
{
	final PageBackgroundOutline owner;

	OutlineEditClickListener(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void onClick(final View v)
	{
		owner.openOptionsActivity();
	}
}
