/*
 * Dismiss hook for a WheelButton's popup: it calls onScrollEnd on the wheel's listener and does
 * nothing when no listener is set.
 */
package com.privenex.common.widget;

import android.widget.PopupWindow;

final class WheelDismissListener implements PopupWindow.OnDismissListener
{
    final WheelButton wheel;
    WheelDismissListener( WheelButton instance )
    {
        wheel = instance;
    }

    @Override
    public final void onDismiss()
    {
        if ( wheel.listener != null )
            wheel.listener.onScrollEnd();
    }
}
