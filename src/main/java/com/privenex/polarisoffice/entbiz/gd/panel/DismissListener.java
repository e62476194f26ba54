/*
 * When the dialog is dismissed, posts SoftInputResetTask for the panel to run 500 ms later, on a
 * Handler bound to the calling thread's looper.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.DialogInterface;
import android.os.Handler;

final class DismissListener implements DialogInterface.OnDismissListener {
	final ChartOptionPanel panel;

	DismissListener(ChartOptionPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		new Handler().postDelayed(new SoftInputResetTask(panel), 500L);
	}
}
