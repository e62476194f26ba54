package com.privenex.common.memo;

import android.view.View;

/**
 * Keeps the memo popup next to its toggle button when the content panel is laid out again.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final MemoPanel owner;

    LayoutChangeListener( MemoPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange( View v , int left , int top , int right , int bottom , int oldLeft , int oldTop , int oldRight , int oldBottom )
    {
        if ( this.owner.documentMemo != null && this.owner.documentMemo.getPopupWindow( ).isShowing( ) )
        {
            this.owner.documentMemo.updatePosition( );
        }
    }
}
