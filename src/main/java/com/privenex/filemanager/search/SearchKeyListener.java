/*
 * Moves focus between search results with the D-pad by passing key-down events to focusNext or
 * focusPrevious on the adapter's owner.
 */
package com.privenex.filemanager.search;

import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {

	final ResultAdapter owner;

	SearchKeyListener(ResultAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN: {
				v.playSoundEffect(SoundEffectConstants.CLICK);
				owner.owner.focusNext(v);
				return true;
			}

			case KeyEvent.KEYCODE_DPAD_LEFT:
				owner.owner.focusPrevious(v);
				return true;
			}
		}

		// Key-up events and all other keys return false, which leaves them to the view's default
		// handling.
		return false;
	}
}
