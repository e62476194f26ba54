/*
 * Runnable that treats an unchanged scrollX as a stopped scroll. If it still equals the recorded
 * start, it reports settling there and resets the start.
 */
package com.privenex.common.widget;

final class ScrollSettleTask implements Runnable
{
    final WheelScroll scroll;
    ScrollSettleTask( WheelScroll instance )
    {
        scroll = instance;
    }

    @Override
    public final void run()
    {
        if ( scroll.scrollStartX == scroll.getScrollX() )
        {
            scroll.onScrollSettled( scroll.scrollStartX );

            scroll.resetScrollStart();
        }
    }
}
