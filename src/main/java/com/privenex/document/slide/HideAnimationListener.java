/*
 * Animation listener that sets the fragment's note view to GONE when the animation ends, skipping
 * it if noteView is null; start and repeat events do nothing.
 */
package com.privenex.document.slide;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener
{
	final PPTMainFragment f;

	HideAnimationListener( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void onAnimationEnd( Animation animation )
	{
		if( f.noteView != null )
		{
			f.noteView.setVisibility( View.GONE );
		}
	}

	@Override
	public final void onAnimationRepeat( Animation animation )
	{
	}

	@Override
	public final void onAnimationStart( Animation animation )
	{
	}
}
