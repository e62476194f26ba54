/*
 * Moves the fling task's scroll view to the task's latest computed x offset.
 */
package com.privenex.common.widget;

final class FlingStepRunnable implements Runnable {

    final FlingTask task;

    FlingStepRunnable(FlingTask task) {
        this.task = task;
    }

	@Override
	public final void run()
	{
		task.scroll.scrollTo(task.nextX, 0);
	}
}
