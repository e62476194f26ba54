/*
 * Any checkbox toggle, whatever its new state, makes GridPanel rebuild all option bits from the
 * four boxes and send them to the engine.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

final class StyleOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

	final GridPanel panel;

	StyleOptionCheckListener(GridPanel binder) {
		panel = binder;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		panel.applyStyleOption();
	}
}
