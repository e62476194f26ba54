/*
 * Runs when the auto-save interval elapses and, only if PageNavigator reports a modification,
 * sends message 0 to the scheduler's SaveMessageHandler.
 */
package com.privenex.document.function.save;

import com.privenex.engine.api.page.PageNavigator;

final class AutoSaveTimerTask implements Runnable {
	final AutoSaveScheduler owner;

	AutoSaveTimerTask(AutoSaveScheduler scheduler) {
		owner = scheduler;
	}

	@Override
	public final void run() {
		if (PageNavigator.getInstance().isModified()) {
			owner.timerHandler.sendEmptyMessage(0);
		}
	}
}
