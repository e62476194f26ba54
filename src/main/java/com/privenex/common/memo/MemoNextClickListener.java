/*
 * Click handler for the panel's second button; it reports each click as the listener's
 * onFirstClick.
 */
package com.privenex.common.memo;

import android.view.View;

final class MemoNextClickListener implements View.OnClickListener {
    final MemoPanel owner;

    MemoNextClickListener( MemoPanel owner )
    {
        this.owner = owner;
    }

	@Override
    public final void onClick( View view )
    {
        this.owner.listener.onFirstClick( );
    }

}
