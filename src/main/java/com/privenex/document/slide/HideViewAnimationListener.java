/*
 * Animation listener that sets the horizontal panel to GONE only once the animation ends, so the
 * panel stays visible while it animates; a null panel is skipped.
 */
package com.privenex.document.slide;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener
{
	final PPTMainFragment f;

	HideViewAnimationListener( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void onAnimationEnd( Animation animation )
	{
		if( f.horizontalPanel != null) {
			f.horizontalPanel.setVisibility( View.GONE );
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
