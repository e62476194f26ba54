/*
 * Builds View.OnKeyListener instances that forward key events to a given KeyEventListener.
 */
package com.privenex.common.event;

import android.view.View;

public final class KeyListenerFactory
{
    public final View.OnKeyListener createKeyListener(KeyEventListener handler)
    {
        return new DelegatingKeyListener(this, handler);
    }
}
