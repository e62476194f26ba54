/*
 * Runnable that sets the wheel view's current value from the scroll view's width, then calls
 * scrollToPositionNow with the stored pendingPosition.
 */
package com.privenex.common.widget;

final class ScrollAdjustTask implements Runnable
{
    final WheelScroll scroll;
    ScrollAdjustTask( WheelScroll instance )
    {
        scroll = instance;
    }

    @Override
    public final void run()
    {
        scroll.wheelView.setCurrentValue( scroll.getWidth() );

        scroll.scrollToPositionNow( scroll.pendingPosition );
    }
}
