/*
 * Runnable that calls scrollToPositionNow with pendingPosition, read when it runs rather than when
 * it is posted.
 */
package com.privenex.common.widget;

final class ScrollUpdateTask implements Runnable
{
    final WheelScroll scroll;
    ScrollUpdateTask( WheelScroll instance )
    {
        scroll = instance;
    }

    @Override
    public final void run()
    {
        scroll.scrollToPositionNow( scroll.pendingPosition );
    }
}
