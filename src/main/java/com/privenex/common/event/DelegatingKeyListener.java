/*
 * View key listener made by KeyListenerFactory that forwards each onKey call unchanged to the
 * KeyEventListener it was built with and returns that result.
 */
package com.privenex.common.event;

import android.view.KeyEvent;
import android.view.View;

final class DelegatingKeyListener implements View.OnKeyListener
{

    final KeyListenerFactory factory;
    private final KeyEventListener handler;

    DelegatingKeyListener(KeyListenerFactory factory, KeyEventListener handler)
    {
        this.factory = factory;
        this.handler = handler;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        return handler.onKey(view, keyCode, event);
    }
}
