package com.privenex.common.memo;

/**
 * Callbacks that MemoPanel fires for its two buttons and two popup actions.
 */
public interface MemoListener {
    public void onFirstClick( );

    public void onSecondClick( );

    public void onSwipeLeft( );

    public void onSwipeRight( );
}
