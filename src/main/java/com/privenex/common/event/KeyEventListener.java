/*
 * Handler that DelegatingKeyListener forwards each view key event to.
 */
package com.privenex.common.event;

import android.view.KeyEvent;
import android.view.View;

public interface KeyEventListener
{
    public abstract boolean onKey(View view, int keyCode, KeyEvent event);
}
