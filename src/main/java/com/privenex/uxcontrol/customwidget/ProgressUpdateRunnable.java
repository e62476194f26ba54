/*
 * Carries a progress value to VerticalProgressBar.refreshProgress, always for
 * android.R.id.progress, and after each run stores itself in the bar's progressUpdateRunnable
 * field. setProgress loads a new value into the same object.
 */
package com.privenex.uxcontrol.customwidget;

final class ProgressUpdateRunnable implements Runnable {
	final VerticalProgressBar bar;
	
	private int progressId = 0;
	private int progress = 0;
	private boolean pending = false;
	private boolean active = false;
	
	ProgressUpdateRunnable(VerticalProgressBar caller, int progress) {
		bar = caller;
		
		progressId = android.R.id.progress;
		this.progress = progress;
		
		pending = false;
		active = true;
	}
	
	public final void setProgress(int value) {
		progressId = android.R.id.progress;
		progress = value;
		
		pending = false;
	}
	
	public final void run() {
		
		bar.refreshProgress(progressId, progress);
		
		bar.progressUpdateRunnable = this;
	}
}
