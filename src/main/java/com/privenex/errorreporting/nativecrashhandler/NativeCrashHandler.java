package com.privenex.errorreporting.nativecrashhandler;

import android.content.Context;
import android.content.Intent;

/**
 * Reports crashes of the native engine. The engine library's signal handler calls makeCrashReport
 * with the native frames; the report reaches NativeCrashActivity, which rethrows it as a
 * NativeError so the crash shows as an uncaught Java error with the native frames first.
 */
public class NativeCrashHandler {

	private Context context;

	private void makeCrashReport(String reason, StackTraceElement[] stack, int threadId) {
		if (stack != null) {
			NativeError.natSt = stack;
		}
		NativeError error = new NativeError(reason, threadId);
		Intent intent = new Intent(context, NativeCrashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("error", error);
		context.startActivity(intent);
	}

	/**
	 * Asks the engine library to report to this handler. Before the library is loaded there is no
	 * native code to guard, and nothing is registered.
	 */
	public void registerForNativeCrash(Context context) {
		this.context = context;
		try {
			nRegisterForNativeCrash();
		} catch (UnsatisfiedLinkError e) {
		}
	}

	private native boolean nRegisterForNativeCrash();
}
