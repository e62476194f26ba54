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

/**
 * Soft keyboard helpers. The InputMethodManager is cached in one static field shared by every
 * caller, and EvBaseView resets it to null when constructed.
 */
public final class InputMethodHelper {
    static InputMethodManager inputMethodManager = null;
    private static Rect emptyRect = new Rect();
    public static int softInputFlag = 0;

    /**
     * Maps a touch to a character offset. Padding is subtracted and scroll added, so the result is
     * in text layout coordinates. Example: touch y 300, top padding 10, scrollY 50 and content top
     * 75 give y 265.
     */
    public static int getTextOffsetAt(TextView paramTextView, MotionEvent motionEvent, Activity activity) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        x -= paramTextView.getTotalPaddingLeft();
        y -= paramTextView.getTotalPaddingTop();
        x += paramTextView.getScrollX();
        y += paramTextView.getScrollY();
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        y -= window.findViewById(android.R.id.content).getTop();
        paramTextView.getLineHeight();
        paramTextView.getLineHeight();
        paramTextView.getLineCount();

        // Call only after the TextView has been laid out, because getLayout() returns null before
        // that.
        Layout layout = paramTextView.getLayout();
        return layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
    }

    /**
     * Fetched once and cached, so later calls ignore their context.
     */
    public static InputMethodManager getInputMethodManager(Context paramContext) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager)paramContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    /**
     * Each char becomes unpadded lowercase hex followed by a space. "Az" gives "41 7a " and an
     * empty string gives "".
     */
    public static String toHexDump(String paramString) {
        StringBuffer stringBuffer = new StringBuffer(paramString.length() * 3);
        int i = 0;
        while (i < paramString.length()) {
            stringBuffer.append(Integer.toHexString(paramString.charAt(i))).append(' ');
            i++;
        }
        return stringBuffer.toString();
    }

    /**
     * Uses the cached manager, or fetches and caches one. It hides only while the manager reports
     * itself active.
     */
    public static void hideSoftInput(Context paramContext, IBinder paramIBinder) {
        InputMethodManager localInputMethodManager;
        if (inputMethodManager != null) {
            localInputMethodManager = inputMethodManager;
        	
        } else {
            localInputMethodManager = (InputMethodManager) paramContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            setInputMethodManager(localInputMethodManager);
        }
        if (localInputMethodManager != null && localInputMethodManager.isActive()){
        	localInputMethodManager.hideSoftInputFromWindow(paramIBinder, 0);
        }
    }

    public static void showSoftInput(View paramView){
        showSoftInputDelayed(paramView, paramView);
    }

    /**
     * The first view is the target, and the second is focused and used when neither the target nor
     * the current focus accepts the keyboard.
     */
    public static void showSoftInputDelayed(View paramView1, View paramView2) {
        Context localContext = paramView1.getContext();
        if (inputMethodManager != null) {
        } else {
            setInputMethodManager( (InputMethodManager) localContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        // Runs 50 ms later on this thread's Looper. new Handler() requires the calling thread to
        // have one.
        new Handler().postDelayed(new ShowSoftInputTask(paramView1, localContext, paramView2), 50L);
    }

    public static void setInputMethodManager(InputMethodManager paramInputMethodManager) {
        new StringBuilder("setInputMethodManager imm: ").append(paramInputMethodManager);
        DebugLog.debug();
        inputMethodManager = paramInputMethodManager;
    }

    /**
     * Integer half of the default display height, e.g. 1081 / 2 = 540, compared with paramInt.
     */
    public static boolean isHalfScreenHeightAtLeast(Context paramContext, int paramInt) {
        WindowManager localWindowManager = (WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE);
        Display localDisplay = localWindowManager.getDefaultDisplay();
        return localDisplay.getHeight() / 2 >= paramInt;
    }

	/**
	 * Always inserts a counter before the extension, starting at 1 and counting up until no file
	 * exists. /sd/a.doc gives /sd/a(1).doc, or /sd/a(2).doc if that one is taken.
	 */
	public static  String makeUniqueFileName(String fileName) {
		String strDiv = "/";
		int pos = fileName.lastIndexOf(strDiv);
		
		String path = (0==pos)? strDiv : fileName.substring(0, pos + strDiv.length());
		String full_filename = fileName.substring(pos + strDiv.length());
		pos = full_filename.lastIndexOf(".");
		// The file name needs a dot here, otherwise lastIndexOf returns -1 and substring throws.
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
