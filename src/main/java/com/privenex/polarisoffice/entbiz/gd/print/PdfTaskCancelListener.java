/*
 * Bridges a print cancellation signal to its write task, cancelling the task with interruption
 * allowed.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.os.CancellationSignal;

final class PdfTaskCancelListener implements CancellationSignal.OnCancelListener {

	final PdfWriteTask	task;

	PdfTaskCancelListener(PdfWriteTask _task) {
		this.task	= _task;
	}

	@Override
	public final void onCancel() {
		this.task.cancel(true);
	}
}
