/*
 * Returns false for every key a dialog receives, so each key falls through to the dialog's default
 * handling.
 */
package com.privenex.document.sheet.functions.tabs;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final SheetTabDragger owner;
	DialogKeyListener(SheetTabDragger owner){this.owner=owner;}
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
