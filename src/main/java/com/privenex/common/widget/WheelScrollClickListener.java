package com.privenex.common.widget;

import android.view.View;

/**
 * A click resets the scroll and reports a finished scroll. Nothing happens when no scroll listener
 * is set.
 */
final class WheelScrollClickListener implements View.OnClickListener
{
    final WheelScroll scroll;
    WheelScrollClickListener( WheelScroll instance )
    {
        scroll = instance;
    }
            
    @Override
    public final void onClick( View view )
    {
        if ( scroll.scrollListener != null )
        {
            // The listener is read into a local before resetScrollStart, so the one called afterwards
            // is the one present at the click.
            final OnScrollFinishListener listener = scroll.scrollListener;

            scroll.resetScrollStart();

            listener.onScrollFinished();
        }
    }
}
