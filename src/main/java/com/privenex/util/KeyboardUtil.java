package com.privenex.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class KeyboardUtil {
	
	/**
	 * Created lazily on the first caller's thread, which must have a Looper. Creation is not
	 * synchronized.
	 */
	private static Handler handler;
	
	/**
	 * 지정된 시간후에 키보드 창을 화면에 표시한다.
	 */
	public static void showKeyboardDelayed(Activity activity) {
		ShowInputTask showInputTask = new ShowInputTask(activity);
		getHandler().postAtTime(showInputTask, activity, SystemClock.uptimeMillis() + 300);
	}
	
	private static Handler getHandler() {
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}

	/**
	 * 리소스에 세팅된 WindowToken을 통해 키보드 창을 화면에서 숨긴다.
	 * 
	 * @param activity A activity
	 * @param windowToken A resource's windowToken value
	 */
	public static void hideKeyboard(Activity activity, IBinder windowToken)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	/**
	 * 리소스에 세팅된 WindowToken을 통해 키보드 창을 화면에서 숨긴다.
	 * 
	 * @param fragment A fragment
	 * @param windowToken A resource's windowToken value
	 */
	public static void hideKeyboardFromFragment(Fragment fragment, IBinder windowToken) {
		// The fragment must be attached, because a null activity throws in hideKeyboard.
		hideKeyboard(fragment.getActivity(), windowToken);
	}

	/**
	 * 키보드를 화면에서 숨김.
	 * 
	 * @param activity A activity
	 */
	public static void hideKeyboardFromFocus(Activity activity) {
		View curFocus = activity.getCurrentFocus();
		if (curFocus != null) {
			IBinder windowToken = curFocus.getWindowToken();
			if(windowToken != null) {
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(windowToken, 0);
			}
		}
	}

	/**
	 * 해당 뷰에 키보드를 띄운다.
	 * 
	 * @param view A view
	 */
	public static void showKeyboardForView(View view) {
		Context context = view.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		Runnable pollTask = new ShowKeyboardForViewTask(imm, view, context);
		// Runs after 50 ms on the shared handler.
		getHandler().postDelayed(pollTask, 50);
}

	/*
	 * The names other screens use for the helpers above.
	 */

	public static void hide(Activity activity) {
		hideKeyboardFromFocus(activity);
	}

	public static void hide(Activity activity, IBinder windowToken) {
		hideKeyboard(activity, windowToken);
	}

	public static void hide(Fragment fragment, IBinder windowToken) {
		hideKeyboardFromFragment(fragment, windowToken);
	}

	public static void show(View view) {
		showKeyboardForView(view);
	}

	public static void showKeyboard(View view) {
		showKeyboardForView(view);
	}

	/**
	 * A form screen opens with the keyboard shown for its focused field, once the screen is laid
	 * out.
	 */
	public static void attach(Activity activity) {
		showKeyboardDelayed(activity);
	}

	/**
	 * Pairs with attach: a show still pending when the screen closes is dropped.
	 */
	public static void detach(Activity activity) {
		getHandler().removeCallbacksAndMessages(activity);
	}
}
