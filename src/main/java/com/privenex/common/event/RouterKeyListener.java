/*
 * Key listener owned by a KeyEventRouter that forwards every onKey call to the router's current
 * callback field, so that field must be set before keys arrive.
 */
package com.privenex.common.event;

import android.view.KeyEvent;
import android.view.View;

final class RouterKeyListener implements View.OnKeyListener
{

    final KeyEventRouter owner;

    RouterKeyListener(KeyEventRouter eventRouter)
    {
        owner = eventRouter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        return owner.callback.onKey(view, keyCode, event);
    }
}
