/*
 * Key handler for QuickStylePanel buttons. On key down only, Home moves focus to the first button
 * and End to the last one.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.KeyEvent;
import android.view.View;

final class HomeEndKeyListener implements View.OnKeyListener
{
	final QuickStylePanel panel;

	HomeEndKeyListener(QuickStylePanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if(event.getAction() != KeyEvent.ACTION_DOWN)
			return false;
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_MOVE_HOME:
			    panel.buttons.get(0).requestFocus();
			    break;
			case KeyEvent.KEYCODE_MOVE_END:
			    (panel.buttons.get(panel.buttonIds.length - 1)).requestFocus();
			    break;
		}
		// Always returns false, so the event is not consumed, even after focus moves.
		return false;
	}
}
