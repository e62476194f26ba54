/*
 * Runnable that, when run, makes the fragment's action bar listener dispatch CHANGE_SCREEN_FIRST
 * with an empty argument array.
 */
package com.privenex.document.slide;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class ChangeScreenRunnable implements Runnable
{
	final PPTMainFragment f;

	ChangeScreenRunnable( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void run()
	{
		f.actionBarListener.dispatchAction( ActionBarEvent.CHANGE_SCREEN_FIRST, new Object[0] );
	}
}
