/*
 * Acts only when pendingShow is set: applies it, turns keyboardShowing into autoShowPanel, and
 * with autoShowPanel set shows the manage panel unless in full screen and hides the slide list.
 */
package com.privenex.document.slide;

import com.privenex.base.DebugLog;

final class PendingUpdateRunnable implements Runnable
{
	final PPTMainFragment f;

	PendingUpdateRunnable( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void run()
	{
		if( f.pendingShow )
		{
			f.applyPendingShow();
						
			if( f.keyboardShowing && !f.autoShowPanel )
			{
				f.autoShowPanel = true;
				f.keyboardShowing = false;					
			}
			
			if( f.autoShowPanel )
			{
				DebugLog.info();
				if( !f.fullScreen )
					f.showSlideManagePanel();
				
				f.hideSlideList();
			}
		}
	}
}
