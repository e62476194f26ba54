/*
 * MemoDialog calls onConfirm from its clear button, onCancel from its close button, and
 * onDismissed on dismissal.
 */
package com.privenex.common.memo;

public interface MemoDialogListener {
    public void onConfirm( );

    public void onCancel( );

    public void onDismissed( );
}
