/*
 * Runnable that passes the recorded scrollStartX to onScrollSettled, doing nothing when
 * scrollStartX is -1.
 */
package com.privenex.common.widget;

final class ScrollPositionTask implements Runnable
{
    final WheelScroll scroll;
    ScrollPositionTask( WheelScroll instance )
    {
        scroll = instance;
    }

    @Override
    public final void run()
    {
        if ( scroll.scrollStartX != -1 )
        {
            scroll.onScrollSettled( scroll.scrollStartX );
        }
    }
}
