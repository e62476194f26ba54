/*
 * TimerTask carrying the fade start time and thresholds. Its run is called on the Timer's own
 * thread and only posts a FadeRunnable to the owner's Handler, so the checks and UI work happen on
 * that Handler's thread.
 */
package com.privenex.office.docview.view;

import java.util.TimerTask;

final class FadeTimerTask extends TimerTask
{
	final OverlayController owner;
    protected final long hideDelay = 1500L;
    protected final long dimDelay = 650L;
    protected final long fadeDelay = 200L;
    long startTime;

    FadeTimerTask(OverlayController owner, long l)
    {
        this.owner = owner;
        startTime = l;
    }

    @Override
    public final void run()
    {
    	owner.handler.post(new FadeRunnable(this));
    }
}
