/*
 * Cancel button of the view options dialog. It closes the dialog without sending anything, so no
 * option change reaches the handler.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.DialogInterface;

final class OptionsCancelClickListener implements DialogInterface.OnClickListener {

    final SpellCheckOptionsDialog dialog;

    OptionsCancelClickListener(SpellCheckOptionsDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {

        this.dialog.dismiss();
    }
}
