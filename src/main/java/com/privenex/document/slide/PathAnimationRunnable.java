package com.privenex.document.slide;

final class PathAnimationRunnable implements Runnable
{
	final PPTMainFragment f;

	PathAnimationRunnable( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void run()
	{
		// The hide flag is the inverse of slidePathEnabled. The call is skipped while evInterface is
		// null.
		if( f.evInterface != null )
		{
			f.evInterface.ISetPathAnimationHide( !f.slidePathEnabled, 0 );
		}
	}
}
