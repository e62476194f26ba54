/*
 * Click handler for the panel's first button; it reports each click as the listener's
 * onSecondClick.
 */
package com.privenex.common.memo;

import android.view.View;

final class MemoPrevClickListener implements View.OnClickListener {
    final MemoPanel owner;

    MemoPrevClickListener( MemoPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View view )
    {
        this.owner.listener.onSecondClick( );
    }

}
