/*
 * Root frame layout that lets one RootEventListener see key and touch events before its children
 * do. The listener's result decides the path: true stops the event, while false or no listener
 * falls through to normal FrameLayout dispatch. Window focus changes reach the children first and
 * are then reported to the listener.
 */
package com.privenex.common.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class OfficeRootFrameLayout extends FrameLayout
{
    private RootEventListener eventListener;

    public OfficeRootFrameLayout(Context context)
    {
        super(context);
    }

    public OfficeRootFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OfficeRootFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; null turns the interception off.
     */
    public final void setEventListener(RootEventListener listener)
    {
        eventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean isConsumed = false;

        if(eventListener != null)
            isConsumed = eventListener.dispatchKeyEvent(event);

        if (!isConsumed)
            isConsumed = super.dispatchKeyEvent(event);

        return isConsumed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean isConsumed = false;

        if(eventListener != null)
            isConsumed = eventListener.dispatchTouchEvent(event);

        if (!isConsumed)
            isConsumed = super.dispatchTouchEvent(event);

        return isConsumed;
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus)
    {
        // Children are notified before the listener, the reverse of the key and touch order.
        super.dispatchWindowFocusChanged(hasFocus);
        if(eventListener != null)
            eventListener.onWindowFocusChanged(hasFocus);
    }
}
