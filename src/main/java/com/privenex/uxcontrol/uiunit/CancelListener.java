/*
 * When the dialog is cancelled, reports eUC_DialogNegativeDismiss through the owner with the extra
 * argument true, unlike the button paths, which pass false.
 */
package com.privenex.uxcontrol.uiunit;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	final UiUnitDialog owner;

	CancelListener(UiUnitDialog w1)
    {
        super();
        owner = w1;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        owner.onCommand(owner, UiCommand.eUC_DialogNegativeDismiss, true);
    }
}
