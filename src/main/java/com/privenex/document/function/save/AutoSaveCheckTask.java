/*
 * Posted 10 s after an auto-save copy is requested; if the document is still dirty by then, it
 * swaps the SAVE progress for AUTO_SAVE progress.
 */
package com.privenex.document.function.save;

import com.privenex.common.progress.EditProgressType;
import com.privenex.common.progress.ViewProgressType;

final class AutoSaveCheckTask implements Runnable {
	final AutoSaveScheduler owner;

	AutoSaveCheckTask(AutoSaveScheduler scheduler) {
		owner = scheduler;
	}

	@Override
	public final void run() {
		if(owner.document.isDirty()) {
			owner.fragment.dismissProgress(ViewProgressType.SAVE);
			owner.fragment.showProgress(EditProgressType.AUTO_SAVE, new Object[0]);
		}
	}
}
