package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.WindowManager;

// Resets the soft input mode of the activity window after the dialog is dismissed
final class SoftInputResetTask implements Runnable {
	final ChartOptionPanel panel;

	SoftInputResetTask(ChartOptionPanel chartoptionpanel) {
		this.panel = chartoptionpanel;
	}
	
	@Override
	public final void run() {
		// Keeps the keyboard hidden when the window gains focus, and resizes the window whenever
		// it does show.
		panel.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
