/*
 * On click, asks the owner to hide, then reports eUC_DialogNeutralDismiss through it with no extra
 * arguments.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;

final class NeutralClickListener implements View.OnClickListener {
	final UiUnitDialog owner;

    NeutralClickListener(UiUnitDialog w1)
    {
        super();
        owner = w1;
    }

    @Override
    public final void onClick(View view)
    {
        owner.setShown(false);
        owner.onCommand(owner, UiCommand.eUC_DialogNeutralDismiss);
    }
}
