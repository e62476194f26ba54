/*
 * One-shot 5000 ms timeout on a Handler created in the constructor. start replaces any pending run
 * with a new post, and cancel removes it.
 */
package com.privenex.document.pdf;

import android.os.Handler;

final class ResponseDelayer
{
	private final int delayMillis;
	private Handler handler;
	private Runnable delayedRunnable;

    final PdfEditorFragment fragment;

	private ResponseDelayer(PdfEditorFragment fragment)
	{
        this.fragment = fragment;
        this.delayMillis = 5000;
        this.handler = new Handler();
        this.delayedRunnable = new ResponseDelayRunnable(this);
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	ResponseDelayer(PdfEditorFragment fragment, byte b)
	{
		this(fragment);
	}

    public final void cancel() {
        this.handler.removeCallbacks(this.delayedRunnable);
    }

    public final void start() {
        this.handler.removeCallbacks(this.delayedRunnable);
        this.handler.postDelayed(this.delayedRunnable, 5000L);
    }
}
