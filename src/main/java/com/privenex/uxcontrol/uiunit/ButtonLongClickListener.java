package com.privenex.uxcontrol.uiunit;

import android.view.View;

final class ButtonLongClickListener implements View.OnLongClickListener {
	final ButtonUnit owner;

    private final UiCommand mCommand;

    ButtonLongClickListener(ButtonUnit w1, UiCommand w2)
    {
        super();
        owner = w1;
        mCommand = w2;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        owner.onCommand(owner, mCommand);
        // Returning true consumes the long press, so Android does not also deliver a click.
        return true;
    }
}
