/*
 * Receives key, touch and window-focus events from OfficeRootFrameLayout; returning true from a
 * dispatch method stops the layout's own dispatch.
 */
package com.privenex.common.event;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface RootEventListener
{
    public abstract boolean dispatchKeyEvent(KeyEvent event);
    public abstract boolean dispatchTouchEvent(MotionEvent event);
    public abstract void onWindowFocusChanged(boolean hasFocus);
}
