/*
 * Runs on the OverlayController handler's thread on every FadeTimerTask tick and decides from the
 * time since the fade began whether to wait, redraw or hide. Before 650 ms nothing happens. From
 * 650 ms up to 1500 ms each tick asks the host to redraw. At 1500 ms or later the timer is
 * stopped, ScrollIndicator.visible is cleared and the page info is hidden through setMode(0).
 */
package com.privenex.office.docview.view;

import com.privenex.office.EngineEvent;

final class FadeRunnable implements Runnable
{
	final FadeTimerTask task;

	FadeRunnable(FadeTimerTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		// Ticks come every 50 ms, so the tick at 650 ms, the fourteenth counting the one at 0, is
		// the first to act.
		long l = System.currentTimeMillis() - task.startTime;

		if (l >= task.dimDelay)
		{
			if (l >= task.hideDelay)
			{
				// Cancelling ends the repeating schedule, so no later tick reaches this runnable;
				// the null check covers a timer already cleared by cancelFade or drawOverlay.
				if (task.owner.fadeTimer != null)
				{
					task.owner.fadeTimer.cancel();
					task.owner.fadeTimer = null;
				}
				ScrollIndicator.visible = false;
				
				// pageInfo is null after OverlayController.release, and the hide is then skipped
				// instead of failing.
				try {
					task.owner.pageInfo.setMode(0);
				} catch (NullPointerException nne) {
					// nothing to do
				}
			} else if (l > task.dimDelay && l < task.dimDelay + task.fadeDelay) {
				
				// Covers 650 to 850 ms. A NullPointerException here, such as from a null host,
				// also stops the timer, so the failure does not repeat every 50 ms.
				try {

					task.owner.host.execute(EngineEvent.eOnNeedToRedraw, 0, 0, 0, 0);
				} catch (NullPointerException nne) {
					if (task.owner.fadeTimer != null)
					{
						task.owner.fadeTimer.cancel();
						task.owner.fadeTimer = null;
					}
				}
			} else {
				
				// From 850 ms until 1500 ms the same redraw request is sent, with the same timer
				// shutdown on a NullPointerException.
				try {
					task.owner.host.execute(EngineEvent.eOnNeedToRedraw, 0, 0, 0, 0);
				} catch (NullPointerException nne) {
					if (task.owner.fadeTimer != null)
					{
						task.owner.fadeTimer.cancel();
						task.owner.fadeTimer = null;
					}
				}
			}
		}		
	}
}
