/*
 * On click, asks the owner to hide, then reports eUC_DialogNegativeDismiss through it with the
 * extra argument false.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	final UiUnitDialog owner;

    NegativeClickListener(UiUnitDialog w1)
    {
        super();
        owner = w1;
    }

    @Override
    public final void onClick(View view)
    {
        owner.setShown(false);
        owner.onCommand(owner, UiCommand.eUC_DialogNegativeDismiss, false);
    }
}
