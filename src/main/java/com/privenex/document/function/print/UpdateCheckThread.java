package com.privenex.document.function.print;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Looks for a way to get the external print app (com.privenex.polarisprint2): an app store that
 * can show it. With a screen's handler it reports 2 (a store has it: download notice) or 1 (no
 * store: download error); started from UpdateCheckReceiver, without a screen, a found app only
 * shows the download notice as a toast. One check runs at a time.
 */
public final class UpdateCheckThread extends Thread {
	private static final String PRINT_APP_PACKAGE = "com.privenex.polarisprint2";
	private static boolean running = false;

	final Context context;
	private final Handler handler;

	public UpdateCheckThread(Context context) {
		this(context, null);
	}

	public UpdateCheckThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		running = true;
		try {
			Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PRINT_APP_PACKAGE));
			boolean available = store.resolveActivity(context.getPackageManager()) != null;
			if (handler != null) {
				handler.sendEmptyMessage(available ? 2 : 1);
			} else if (available) {
				new Handler(Looper.getMainLooper()).post(new UpdateToastRunnable(this));
			}
		} finally {
			running = false;
		}
	}
}
