/*
 * Forwards a click on the button to its owning ButtonUnit as the command it was built with, naming
 * that unit as the source.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
	final ButtonUnit owner;

    private final UiCommand mCommand;

    ButtonClickListener(ButtonUnit w1, UiCommand w2)
    {
        super();
        owner = w1;
        mCommand = w2;
    }

    @Override
    public final void onClick(View view)
    {
        owner.onCommand(owner, mCommand);
    }
}
