/*
 * Adds one more action callback to the memo panel listener.
 */
package com.privenex.common.memo;

public interface MemoExtendedListener extends MemoListener {
    public void onExtraAction( );
}
