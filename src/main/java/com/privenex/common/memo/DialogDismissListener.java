/*
 * Forwards every dismissal of the memo dialog, however it was closed, to the owning dialog's
 * callback as onDismissed.
 */
package com.privenex.common.memo;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MemoDialog owner;

    DialogDismissListener( MemoDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onDismiss( DialogInterface dialog )
    {
        this.owner.callback.onDismissed( );
    }

}
