/*
 * Shows and hides the soft keyboard for the focused view of an activity. An instance holds one
 * Handler and one reusable show task, so a show queued 300 ms ahead by scheduleShowKeyboard can be
 * dropped by cancelShowKeyboard before it runs; prepare and display pair that cancel with a hide.
 * The static helpers work on any activity without an instance, but their delayed show cannot be
 * cancelled. The remaining methods are other names that forward to these.
 */
package com.privenex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DocumentDialog {
	private Activity activity;
	private Handler handler;
	private int showFlags;
	private InputMethodManager inputMethodManager;
	private AlertDialog dialog;
	private Runnable showTask;

	public DocumentDialog(Activity activity) {
		this.activity = activity;
		// new Handler() binds to the looper of the constructing thread, so an instance must be
		// built on a thread with a looper.
		handler = new Handler();
		// One task instance is kept so that removeCallbacks can find every pending post of it.
		showTask = new ShowKeyboardTask(this);
		inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// showKeyboard passes this flag, marking the request as implicit; showKeyboardNow passes 0
		// instead.
		showFlags = InputMethodManager.SHOW_IMPLICIT;
	}

	public static void showKeyboardDelayed(Activity activity) {
		ShowSoftInputForcedTask showTask = new ShowSoftInputForcedTask(activity);
		// A fresh Handler and task on each call, with no reference kept, so this show cannot be
		// cancelled; the calling thread needs a looper.
		new Handler().postDelayed(showTask, 300);
	}

	public static void hideKeyboard(Activity activity) {
		final View focus = activity.getCurrentFocus();
		if (focus != null) {
			IBinder windowToken = focus.getWindowToken();
			if(windowToken != null) {
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(windowToken, 0);
			}
		}
	}
	
	public final void showKeyboard() {
		View focus;
		if (dialog == null) focus = activity.getCurrentFocus();
		else				focus = dialog.getCurrentFocus(); 
		
		// With no focused view nothing happens, since the keyboard needs a view to attach to.
		if (focus != null)
			inputMethodManager.showSoftInput(focus, showFlags);
	}

	public final void showKeyboardNow() {
		View focus;
		if (dialog == null) focus = activity.getCurrentFocus();
		else				focus = dialog.getCurrentFocus(); 

		if (focus != null)
			inputMethodManager.showSoftInput(focus, 0);
	}
	
	public final void scheduleShowKeyboard() {
		// Posting again before the first run fires queues a second run; one cancelShowKeyboard
		// removes both.
		handler.postDelayed(showTask, 300);
	}
	
	public final void cancelShowKeyboard() {
		handler.removeCallbacks(showTask);
	}

	public final void hideCurrentKeyboard() {
		View focus;
		if (dialog == null) focus = activity.getCurrentFocus();
		else				focus = dialog.getCurrentFocus(); 

		if (focus != null) {
			IBinder windowToken = focus.getWindowToken();
			if(windowToken != null)
				inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideKeyboard(activity);
	}

	public static void showSoftKeyboard(Activity activity) {
		showKeyboardDelayed(activity);
	}

	/** Closes the keyboard a bar or panel opened, when it goes away. */
	public static void dismiss(Activity activity) {
		hideKeyboard(activity);
	}

	public static void dismissAll(Activity activity) {
		hideKeyboard(activity);
	}

	public static void toggleKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles rather than shows, so a keyboard that is already up gets hidden.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	/*
	 * The names the editors use for the keyboard helpers above.
	 */

	public final void show() {
		showKeyboard();
	}

	public final void print() {
		showKeyboard();
	}

	public final void refresh() {
		showKeyboard();
	}

	/** Hides the keyboard (the edit control's options call it after prepare). */
	public final void display() {
		hideCurrentKeyboard();
	}

	/** Drops a show still pending, before the keyboard is shown at once (display). */
	public final void prepare() {
		cancelShowKeyboard();
	}
}
