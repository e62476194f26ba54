package com.privenex.common.memo;

import com.privenex.document.word.popup.PopupCallback;

/**
 * Connects the action popup on the panel's toggle button back to MemoPanel. The first action calls
 * onSwipeLeft, the second calls onSwipeRight, and a dismissal runs the panel's onPanelHidden hook.
 */
final class MemoPanelCallback implements PopupCallback {
    final MemoPanel owner;

    MemoPanelCallback( MemoPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public final boolean onFirstAction( )
    {
        this.owner.listener.onSwipeLeft( );

        return true;
    }

    @Override
    public final boolean onSecondAction( )
    {
        this.owner.listener.onSwipeRight( );

        return true;
    }

    @Override
    public final void onDismissed( )
    {
        this.owner.onPanelHidden( );
    }

}
