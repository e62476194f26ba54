/*
 * Cancel-button listener for the share dialog that clears the owner's share session, dropping both
 * its source and target paths.
 */
package com.privenex.good;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final GdShareManager owner;

    CancelClickListener(GdShareManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                           int which) {
        this.owner.session.clear();
    }
}
