package com.privenex.document.extension.actionbar;

import android.view.View;

final class ActionBarNumberItem extends BaseActionBarItem {
    ActionBarNumberItem(ActionBarFactory factory) {
		super(factory);
	}

    @Override
    public final void updateText() {
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);

        titleText.setText(labelResId);
    }

    @Override
    public final void performAction(ActionBarEvent event, Object... args) {
        // args[0] must be an Integer, whatever the event; the new label appears on the next
        // updateText.
        labelResId = (Integer)args[0];
    }
}
