/*
 * Static helpers for the soft keyboard plus a few unrelated utilities. The input method manager is
 * cached in a package-visible static field. getInputMethodManager, hideSoftInput and
 * showSoftInputDelayed fill it from a context when it is empty, and ShowSoftInputTask reads it
 * directly when it runs 50 ms later. The other methods map a touch to a text offset, hex-dump
 * strings, compare display height and build a numbered file name that does not exist yet.
 */
package com.privenex.office.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.text.Layout;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.porting.SecureFileTree;

public final class InputMethodHelper {
    static InputMethodManager inputMethodManager = null;
    private static Rect emptyRect = new Rect();
    public static int softInputFlag = 0;

    /**
     * Moves the touch into content coordinates by removing padding and adding scroll, and
     * subtracts the content view's top from y. The layout then gives the line at y and the offset
     * nearest x on it, so the text view must already be laid out.
     */
    public static int getTextOffsetAt(TextView textView, MotionEvent motionEvent, Activity activity) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        y -= window.findViewById(android.R.id.content).getTop();
        textView.getLineHeight();
        textView.getLineHeight();
        textView.getLineCount();

        Layout layout = textView.getLayout();
        return layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    /**
     * Each char becomes its lowercase hex code followed by a space: "Az" gives "41 7a ", and an
     * empty string gives "".
     */
    public static String toHexDump(String text) {
        StringBuffer stringBuffer = new StringBuffer(text.length() * 3);
        int i = 0;
        while (i < text.length()) {
            stringBuffer.append(Integer.toHexString(text.charAt(i))).append(' ');
            i++;
        }
        return stringBuffer.toString();
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager manager;
        if (inputMethodManager != null) {
            manager = inputMethodManager;
        	
        } else {
            manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            setInputMethodManager(manager);
        }
        // Hides the keyboard only when an input method is active for this manager.
        if (manager != null && manager.isActive()){
        	manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showSoftInput(View view){
        // The same view serves as both target and fallback.
        showSoftInputDelayed(view, view);
    }

    public static void showSoftInputDelayed(View targetView, View fallbackView) {
        Context context = targetView.getContext();
        // Only fills the cache; the task reads the static field later, and new Handler() binds to
        // the calling thread's looper, so the caller must be on a looper thread such as the UI
        // thread.
        if (inputMethodManager != null) {
        } else {
            setInputMethodManager( (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        new Handler().postDelayed(new ShowSoftInputTask(targetView, context, fallbackView), 50L);
    }

    public static void setInputMethodManager(InputMethodManager manager) {
        // Also called with null to clear the cache, as the EvBaseView constructor does.
        new StringBuilder("setInputMethodManager imm: ").append(manager);
        DebugLog.debug();
        inputMethodManager = manager;
    }

    /**
     * Integer half of the default display height, e.g. 1081 / 2 = 540, compared with minHeight.
     */
    public static boolean isHalfScreenHeightAtLeast(Context context, int minHeight) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight() / 2 >= minHeight;
    }

	/**
	 * Splits the path at the last slash and last dot into directory, base name and extension, then
	 * tries base(1).ext, base(2).ext and so on until SecureFileTree reports no existing file. For
	 * example, /doc/a.txt gives /doc/a(1).txt, or /doc/a(2).txt if that exists. The name part must
	 * contain a dot.
	 */
	public static  String makeUniqueFileName(String fileName) {
		String strDiv = "/";
		int pos = fileName.lastIndexOf(strDiv);
		
		// A slash at index 0 keeps "/" as the directory; with no slash, lastIndexOf gives -1, so
		// the directory is empty and the whole string is the file name.
		String path = (0==pos)? strDiv : fileName.substring(0, pos + strDiv.length());
		String full_filename = fileName.substring(pos + strDiv.length());
		pos = full_filename.lastIndexOf(".");
		String filename = full_filename.substring(0,pos);
		pos = full_filename.lastIndexOf(".");
		String extension = full_filename.substring(pos);
		
		pos = 1;
		strDiv = "(%d)";
		fileName = path;
		fileName += filename;
		fileName += String .format(strDiv, pos);
		fileName += extension;
		

		
		while( new SecureFileTree(fileName).exists() ){
			pos++;
			strDiv = "(%d)";
			fileName = path;
			fileName += filename;
			fileName += String .format(strDiv, pos);
			fileName += extension;
		
		}
		return fileName;
	}
}
