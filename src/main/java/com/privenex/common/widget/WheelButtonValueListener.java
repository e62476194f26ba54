/*
 * Feeds a confirmed popup value into a WheelButton: it truncates the float to int, stores it with
 * setValueInternal, then calls onWheelChanged with the scroll's item count.
 */
package com.privenex.common.widget;

import com.privenex.base.DebugLog;

final class WheelButtonValueListener implements ValueListener
{
    final WheelButton wheel;
    WheelButtonValueListener( WheelButton instance )
    {
        wheel = instance;
    }

    @Override
    public final void onValueChanged( float value )
    {
        DebugLog.info();

        wheel.setValueInternal( ( int )value );

        wheel.onWheelChanged( wheel.scroll.getCount() );
    }
}
