/*
 * Runnable that shows the download-notice string as a short toast, using the context held by its
 * UpdateCheckThread.
 */
package com.privenex.document.function.print;

import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class UpdateToastRunnable implements Runnable {
	final UpdateCheckThread thread;
	UpdateToastRunnable(UpdateCheckThread thread) { this.thread = thread; }
	@Override
	public final void run() { Toast.makeText(thread.context, StringIds.downloadNotice, 0).show(); }
}
