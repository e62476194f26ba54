/*
 * Wraps a KeyEventCallback in a View.OnKeyListener; the listener reads the public callback field
 * on each key, so replacing the field redirects later events.
 */
package com.privenex.common.event;

import android.view.View;

public class KeyEventRouter
{
    public KeyEventCallback callback;
    private View.OnKeyListener keyListener;

    public KeyEventRouter(KeyEventCallback keyEventCallback)
    {
        keyListener = new RouterKeyListener(this);
        callback = keyEventCallback;
    }

    public View.OnKeyListener getKeyListener()
    {
        return keyListener;
    }
}
