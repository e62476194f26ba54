/*
 * Flushes a TaskQueue's pending items as message 0 from the sixth run onward, or sooner once over
 * 999 wait, and shuts the poll down after ten runs.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import java.util.TimerTask;

final class PollTimerTask extends TimerTask
{
	final TaskQueue owner;
	int ticks = 0;
	
	PollTimerTask(TaskQueue queue) {
		this.owner = queue;
	}
	
    @Override
    public final void run()
    {
    	this.ticks += 1;
    	
        if ((this.owner.pending.size() > 0) && ((this.ticks > 5) || (this.owner.pending.size() > 999)))
        {
        	this.owner.sendMessage(0);
        }

        // The timer is nulled because a cancelled Timer cannot schedule again, so the next enqueue
        // builds a new one.
        if (this.ticks > 10) {
        	this.owner.cancelPoll();
        	this.owner.timer.cancel();
        	this.owner.timer = null;
        	this.owner.interruptWorker();
        }
    }
}
