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
		// The hide flag is the inverse of slidePathEnabled. The call is skipped while engineApi is
		// null.
		if( f.engineApi != null )
		{
			f.engineApi.ISetPathAnimationHide( !f.slidePathEnabled, 0 );
		}
	}
}
