/*
 * On click, asks the owner to hide, then reports eUC_DialogNegativeDismiss with the extra argument
 * false, the same as the negative button.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
	final UiUnitDialog owner;

    CloseButtonClickListener(UiUnitDialog w1)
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
